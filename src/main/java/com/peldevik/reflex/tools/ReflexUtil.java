package com.peldevik.reflex.tools;

import java.lang.reflect.Method;

public class ReflexUtil {

	/**
	 * Returns null both for a null name and when the class cannot be loaded, because every
	 * exception from Class.forName is swallowed.
	 */
	public static Class<?> getClass(String className){
		if(className == null) {
			return null;
		}

		Class clz = null;
		try
		{
			clz = Class.forName(className);
		}
		catch (Exception e)
		{
		}

		return clz;
	}

	/**
	 * Returns the parameter types of the first public method named methodName (trimmed) that takes
	 * exactly paramCount parameters. The order of getMethods is unspecified, so among same-arity
	 * overloads the pick is arbitrary. Returns null for paramCount <= 0.
	 */
	private static Class<?>[] getMethodInfo(String className,String methodName,int paramCount)
	{
		if ((className != null) && (methodName != null) && (paramCount > 0)) {
			try
			{
				Method[] methods = Class.forName(className).getMethods();
				for (int i = 0; i < methods.length; i++)
				{
					String name = methods[i].getName();
					if (name.equals(methodName.trim()))
					{

						System.out.println("方法名称:" + name);
						Class[] paramTypes = methods[i].getParameterTypes();
						if ((paramTypes != null) && (paramCount == paramTypes.length)) {
							return paramTypes;
						}
					}
				}
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	private static Class<?>[] getMethodInfo(Class<?> clz,String methodName,int paramCount)
	{
		if ((clz != null) && (methodName != null) && (paramCount > 0)) {
			try
			{
				Method[] methods = clz.getMethods();
				for (Method method : methods)
				{
					String name = method.getName();
					if (name.equals(methodName.trim()))
					{

						System.out.println("方法名称:" + name);
						Class[] paramTypes = method.getParameterTypes();
						if ((paramTypes != null) && (paramCount == paramTypes.length)) {
							return paramTypes;
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * 通过类名创建类对象
	 * @param strClsName 类名
	 * @return
	 */
	public static Object newInstance(String strClsName) throws Exception {
		if( strClsName == null ) {
			return null;
		}

		Class<?> clz = Class.forName(strClsName);

		return clz.getConstructor().newInstance();
	}

	/**
	 * 通过类名创建类对象,并传递参数
	 * @param strClsName 类名
	 * @param params 参数列表, 构造函数按各参数的运行时类型查找
	 * @return
	 */
	public static Object newInstance(String strClsName, Object[] params) throws Exception {
		if( strClsName == null ) {
			return null;
		}

		Class<?> clz = Class.forName(strClsName);
		Class[] args = new Class[params.length];

		int i=0, n = params.length;
		for(; i < n; i++) {
			args[i] = params[i].getClass();
		}

		return clz.getConstructor(args).newInstance(params);
	}

	/**
	 * 获取静态变量
	 * @param strClsName 类名
	 * @param strPropName 属性名
	 * @return
	 */
	public Object getStaticProperty(String strClsName, String strPropName) throws Exception {
		if( strClsName == null ) {
			return null;
		}

		Class clz = Class.forName(strClsName);
		// For a static field the argument to get is ignored.
		return clz.getField(strPropName).get(clz);
	}

	/**
	 * 获取变量
	 * @param obj
	 * @param strPropName
	 * @return
	 */
	public Object getProperty(Object obj, String strPropName) throws Exception {
		Class clz = obj.getClass();
		return clz.getField(strPropName).get(obj);
	}

	public static Object doClassStaticMethod(String className, String methodName, Object args[])
    {
        Class cls = null;
        try {
            cls = Class.forName(className);
            if (cls != null)
            {
                Class partypes[] = new Class[args.length];
                // With zero args, getMethodInfo returns null, and getMethod treats null parameter
                // types as none, so a no-arg static method is found. Any failure, including a
                // missing class or method, yields null.
                Method method = cls.getMethod(methodName, getMethodInfo(className, methodName, args.length));
				return method.invoke(null, args);

            }
        } catch(Exception ex) {
            return null;
        }
        return null;
    }

	/**
	 * 调用类的静态方法
	 * @param strClsName 类名
	 * @param strMethodName 静态方法名字
	 * @param params 参数列表
	 * @return
	 */
	public static Object invokeStaticMethod(String strClsName, String strMethodName, Object[] params) throws Exception {
		Class<?> clz = Class.forName(strClsName);
		Class[] args = new Class[params.length];

		return clz.getMethod(strMethodName, getMethodInfo(strClsName, strMethodName, params.length)).invoke(null, params);
	}

	/**
	 * 调用一个对象的方法
	 * @param obj
	 * @param strMethodName 方法名字
	 * @return
	 */
	public static Object invokeMethod(Object obj, String strMethodName) throws Exception {
		// A null argument array invokes a method with no parameters.
		return obj.getClass().getMethod(strMethodName).invoke(obj,null);
	}

	/**
	 * 调用一个对象的方法
	 * @param obj
	 * @param strMethodName 方法名字
	 * @param param 参数列表
	 * @return
	 * @throws Exception
	 */
	public static Object invokeMethod(Object obj, String strMethodName, Class<?> clsParam, Object param) throws Exception {
		return obj.getClass().getMethod(strMethodName, clsParam).invoke(obj,param);
	}

	/**
	 * 调用一个对象的方法
	 * @param obj
	 * @param strMethodName 方法名字
	 * @param params 参数列表
	 * @return
	 * @throws Exception
	 */
	public static Object invokeMethod(Object obj, String strMethodName, Object[] params) throws Exception {
		Class<?> clz = obj.getClass();
		Class[] args = new Class[params.length];

		return clz.getMethod(strMethodName, getMethodInfo(obj.getClass(), strMethodName, params.length)).invoke(obj, params);
	}


	/**
	 * 判断obj是否为clz类型的实例
	 * @param obj
	 * @param clz
	 * @return
	 */
	public static boolean isInstance(Object obj, Class<?> clz) {
		return clz.isInstance(obj);
	}

}
