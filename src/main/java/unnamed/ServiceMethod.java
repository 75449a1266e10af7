/*
 * parseAnnotations builds the method's RequestParser first. It then rejects any return type that
 * contains a type variable or wildcard, and also a primitive void return. Otherwise it hands the
 * locator, method and parser to ServiceMethodFactory.create.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;
import retrofit2.Retrofit;

/**
 * Abstract base class for invoking a single service method.
 */
public abstract class ServiceMethod<T> {
  public static <T> ServiceMethod<T> parseAnnotations(Retrofit serviceLocator, Class<?> service, Method method) {
    RequestParser requestFactory = RequestParser.parse(serviceLocator, service, method);

    Type returnType = method.getGenericReturnType();
    if (ReflectionUtils.hasUnresolvableType(returnType)) {
      throw ReflectionUtils.methodError(method,
          "Method return type must not include a type variable or wildcard: %s", returnType);
    }
    if (returnType == void.class) {
      throw ReflectionUtils.methodError(method, "Service methods cannot return void.");
    }

    return ServiceMethodFactory.create(
        serviceLocator, method, requestFactory);
  }

  /**
   * Runs one call of the service method with the given target and arguments. The result may be
   * null.
   */
  public abstract @Nullable T invoke(Object target, Object[] args);
}
