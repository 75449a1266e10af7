/*
 * Guava TypeToken subclass that captures the generic type List<GenericAlert> at runtime and keeps
 * a reference to the NavigatorService passed to it.
 */
package org.zenvevex.belrotro.navigator.service;

import com.google.common.reflect.TypeToken;

import java.util.List;

import org.zenvevex.belrotro.alert.model.GenericAlert;

public class GenericAlertListToken extends TypeToken<List<GenericAlert>> {
    public final NavigatorService navigatorService;

    public GenericAlertListToken(final NavigatorService navigatorService){
        super();
        this.navigatorService = navigatorService;
    }
}
