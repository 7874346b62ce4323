package com.soltevo.zapi.parser.filter;

import com.soltevo.zapi.parser.Api;
import com.soltevo.zapi.parser.ApiFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the APIs that belong to at least one of the given families; an API with no
 * <code>@family</code> belongs to none.
 */
public class ApiFamilyFilter implements ApiFilter
{
    private final Set<String> families;

    public ApiFamilyFilter(String[] families)
    {
        this.families = new HashSet<String>(Arrays.asList(families));
    }

    @Override
    public boolean apply(Api api)
    {
        // The API is kept when its families and the given ones share a name, so an empty array
        // keeps none.
        return !Collections.disjoint(api.getFamily(), families);
    }
}
