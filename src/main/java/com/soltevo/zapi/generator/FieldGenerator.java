/*
 * Gives a field's description through the factory's description generator, and its type name by
 * asking the factory for the type generator of the field's typedef type.
 */
package com.soltevo.zapi.generator;

import com.soltevo.zapi.parser.Field;

public abstract class FieldGenerator<F extends Field> extends NameGenerator<F>
{
    public FieldGenerator(GeneratorFactory<?, ?, ?, ?> generatorFactory, F field)
    {
        super(generatorFactory, field);
    }

    public String getDescGenerated()
    {
        return getGeneratorFactory().getDescriptionGenerator().transform(getTarget().getDesc());
    }

    public String getTypeGenerated()
    {
        return getGeneratorFactory().getTypeGenerator(getTarget().getTypedefType()).getNameGenerated();
    }
}
