/*
 * Gives a type's description through the factory's description generator, using the target and
 * factory held by NameGenerator.
 */
package com.soltevo.zapi.generator;

import com.soltevo.zapi.parser.Type;

public abstract class TypeGenerator<T extends Type> extends NameGenerator<T>
{
    public TypeGenerator(GeneratorFactory<?, ?, ?, ?> generatorFactory, T type)
    {
        super(generatorFactory, type);
    }

    public String getDescGenerated()
    {
        return getGeneratorFactory().getDescriptionGenerator().transform(getTarget().getDesc());
    }
}
