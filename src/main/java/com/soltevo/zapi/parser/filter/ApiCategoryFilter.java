package com.soltevo.zapi.parser.filter;

import com.soltevo.zapi.parser.Api;
import com.soltevo.zapi.parser.ApiFilter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the APIs whose category is one of the given names.
 */
public class ApiCategoryFilter implements ApiFilter
{
    private final Set<String> categories;

    public ApiCategoryFilter(String[] categories)
    {
        // Names match exactly, case included, and an empty array drops every API.
        this.categories = new HashSet<String>(Arrays.asList(categories));
    }

    @Override
    public boolean apply(Api api)
    {
        // An API read before any @category has no category and is dropped.
        return api.getCategory() != null && categories.contains(api.getCategory().getName());
    }
}
