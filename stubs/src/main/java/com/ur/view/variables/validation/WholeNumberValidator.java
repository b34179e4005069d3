// Stand-in for PolyScope's WholeNumberValidator (the host, not part of this project): marks the injected validation strategy that accepts whole numbers only.
package com.ur.view.variables.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface WholeNumberValidator {
}
