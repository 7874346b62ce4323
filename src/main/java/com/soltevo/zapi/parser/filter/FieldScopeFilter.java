package com.soltevo.zapi.parser.filter;

import com.soltevo.zapi.parser.Field;
import com.soltevo.zapi.parser.FieldFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the fields with no <code>@scope</code> and those scoped to one of the given families.
 */
public class FieldScopeFilter implements FieldFilter
{
    private final Set<String> families;

    public FieldScopeFilter(String[] families)
    {
        this.families = new HashSet<String>(Arrays.asList(families));
    }

    @Override
    public boolean apply(Field field)
    {
        // An unscoped field passes even with an empty array; a scoped one needs a shared family.
        return field.getScope().isEmpty() || !Collections.disjoint(field.getScope(), families);
    }
}
