/*
 * Injection qualifier for parameters, methods and fields that tells otherwise equal bindings
 * apart.
 */
package qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@Qualifier
public @interface SecondQualifier
{
}
