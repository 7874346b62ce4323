/*
 * Passes a category's synopsis and discussion through the factory's description generator, using
 * the target category and the factory that the NameGenerator superclass holds.
 */
package com.soltevo.zapi.generator;

import com.soltevo.zapi.parser.Category;

public abstract class CategoryGenerator extends NameGenerator<Category>
{
    public CategoryGenerator(GeneratorFactory<?, ?, ?, ?> generatorFactory, Category category)
    {
        super(generatorFactory, category);
    }

    public String getSynopsisGenerated()
    {
        return getGeneratorFactory().getDescriptionGenerator().transform(getTarget().getSynopsis());
    }

    public String getDiscussionGenerated()
    {
        return getGeneratorFactory().getDescriptionGenerator().transform(getTarget().getDiscussion());
    }
}
