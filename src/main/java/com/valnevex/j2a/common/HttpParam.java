/*
 * Names an HTTP request parameter so lookups and error reports can share one key.
 */
package com.valnevex.j2a.common;

public interface HttpParam {
    String getName();
}
