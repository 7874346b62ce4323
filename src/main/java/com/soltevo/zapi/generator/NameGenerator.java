package com.soltevo.zapi.generator;

/**
 * Base of the generators: holds the factory and the parsed item a name is generated for.
 */
public abstract class NameGenerator<T>
{
    /**
     * Kept so that subclasses can reach the other generators of the same language.
     */
    private final GeneratorFactory<?, ?, ?, ?> generatorFactory;
    private final T target;

    public NameGenerator(GeneratorFactory<?, ?, ?, ?> generatorFactory, T target)
    {
        this.generatorFactory = generatorFactory;
        this.target = target;
    }

    public GeneratorFactory<?, ?, ?, ?> getGeneratorFactory()
    {
        return generatorFactory;
    }

    public T getTarget()
    {
        return target;
    }

    /**
     * The name of the target in the generated language.
     */
    public abstract String getNameGenerated();
}
