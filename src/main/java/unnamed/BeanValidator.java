/*
 * Keeps one Validator per bean class in a concurrent map and runs it on a bean when that
 * validator's b() check is true.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class BeanValidator {
    public static final Map<Class<?>, Validator<?>> validatorCache = new ConcurrentHashMap();

    public static Validator<?> getValidator(Class<?> type) throws ValidationException {
        // A hit returns the cached validator. A miss builds one from the class, which can throw
        // ValidationException, and stores it.
        if (validatorCache.containsKey(type)) {
            return validatorCache.get(type);
        }
        Validator<?> validator = new Validator<>(type);
        validatorCache.put(type, validator);
        return validator;
    }

    public static <T> void validate(T bean) throws ValidationException {
        if (bean == null) {
            // Null beans are rejected first because the lookup needs bean.getClass().
            throw new ValidationException("validate bean is null");
        }
        Validator validator = getValidator(bean.getClass());
        if (validator.b()) {
            validator.c(bean);
        }
    }
}
