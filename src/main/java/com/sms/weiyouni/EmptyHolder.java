/*
 * A final class with no fields or behaviour, only a package-private constructor.
 */
package com.sms.weiyouni;

public final class EmptyHolder {

    EmptyHolder() {
        super();
    }
    
}
