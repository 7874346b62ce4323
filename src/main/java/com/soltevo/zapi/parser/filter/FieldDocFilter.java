package com.soltevo.zapi.parser.filter;

import com.soltevo.nmsdk.common.api.annotation.DocEnum;
import com.soltevo.zapi.parser.Field;
import com.soltevo.zapi.parser.FieldFilter;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps the fields with no <code>@doc</code> and those whose doc is one of the given ones, so an
 * empty array drops every hidden field.
 */
public class FieldDocFilter implements FieldFilter
{
    private final Set<DocEnum> docs = EnumSet.noneOf(DocEnum.class);

    public FieldDocFilter(DocEnum[] docs)
    {
        this.docs.addAll(Arrays.asList(docs));
    }

    @Override
    public boolean apply(Field field)
    {
        // A field without @doc passes regardless of the given docs, even when there are none.
        return field.getDoc() == null || docs.contains(field.getDoc());
    }
}
