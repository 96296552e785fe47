package sdoj.oisp;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ReflectUtils {

	/**
	 * Builds className with the constructor of ctorTypes (unless the method is static) and calls
	 * its methodName with args; defaultValue on any failure, such as a device without the class.
	 */
	public static Object invokeMethod(String className, Class[] ctorTypes, Object[] ctorArgs, String methodName,
			boolean isStatic, Object defaultValue, Class[] argTypes, Object... args){
		try{
			Class clazz = Class.forName(className);
			Object target = isStatic ? null : clazz.getConstructor(ctorTypes).newInstance(ctorArgs);
			return clazz.getMethod(methodName, argTypes).invoke(target, args);
		}catch(Exception e){
			return defaultValue;
		}
	}
}
