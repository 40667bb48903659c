/*
 * Unchecked exception that records which HTTP parameter was absent, so a catch block can name it
 * in logs and error responses.
 */
package com.valnevex.j2a.common;

public class NoSuchParameter extends RuntimeException {

    final private HttpParam missingParameter;

    public NoSuchParameter(HttpParam missingParameter) {
        this.missingParameter = missingParameter;
    }

    public String getMissingParameterName() {
        return this.missingParameter.getName();
    }
}
