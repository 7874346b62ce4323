/*
 * Predicate deciding which parsed APIs the parser keeps.
 */
package com.soltevo.zapi.parser;

import com.google.common.base.Predicate;

public interface ApiFilter extends Predicate<Api>
{
    boolean apply(Api api);
}
