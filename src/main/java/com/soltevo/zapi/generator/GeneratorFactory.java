package com.soltevo.zapi.generator;

import com.soltevo.zapi.parser.Field;
import com.soltevo.zapi.parser.Type;

/**
 * Hands out the generators of one target language. A concrete factory is supplied by the caller.
 *
 * @param <C> the category generator type
 * @param <T> the type generator type
 * @param <F> the field generator type
 * @param <D> the description generator type
 */
public abstract class GeneratorFactory<C extends CategoryGenerator, T extends TypeGenerator<?>, F extends FieldGenerator<?>, D extends WordReplacementTransformer>
{
    /**
     * The transformer that rewrites zapidoc names in descriptions into generated names.
     */
    public abstract D getDescriptionGenerator();

    /**
     * Generators hold this factory, so they can ask it for the generators of other types and
     * fields.
     */
    public abstract T getTypeGenerator(Type type);

    public abstract F getFieldGenerator(Field field);
}
