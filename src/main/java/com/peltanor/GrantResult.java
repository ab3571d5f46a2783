/*
 * Has two values only; a permission that is not granted maps to DENIED.
 */
package com.peltanor;

/**
 * Outcome of one permission in a request.
 */
public enum GrantResult {
    GRANT,
    DENIED
}
