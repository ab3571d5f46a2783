/*
 * Copies values between two objects by reflection, pairing each getter-like method on the source
 * with the same-named setter on the target.
 */
package com.ym.ecpark.sxia.util;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Copies the values of the getters of one bean to the matching setters of another bean.
 */
public class BeanUtils {

    public static void copyProperties(Object entity, Object vo)throws Exception{
        copyProperties(entity, vo, null);
    }

    @SuppressWarnings({"rawtypes","unchecked"})
    public static void copyProperties(Object entity, Object vo, String[] filters)throws Exception{
        List filterNames=null;

        if(null!=filters && filters.length>0){filterNames=Arrays.asList(filters);}

        // getDeclaredMethods lists only methods declared on each class itself, so inherited
        // getters and setters are not copied.
        Method[] entityMethods = entity.getClass().getDeclaredMethods();

        Method[] voMethods = vo.getClass().getDeclaredMethods();

        for (int i=0;i<entityMethods.length;i++) {
            Method method = entityMethods[i];
            String name = method.getName();

            // Matches any name containing "get" and skips any containing "getId". Filters compare
            // the lowercased text after the first three characters, so getUserName is skipped by
            // the filter "username".
            if(name.contains("get") && !name.contains("getId")
                    && (filterNames==null || !filterNames.contains(name.substring(3).toLowerCase()))){

                // findMethod matches by name only and takes the first hit, ignoring parameter
                // types.
                Method voMethod = findMethod(voMethods,"set"+name.substring(3));
                if(voMethod!=null){

                    Object value = method.invoke(entity);
                    // Null values and empty collections are not copied, so the target keeps its
                    // existing value for them.
                    if(value!=null && ((value instanceof Collection && ((Collection)value).size()>0) || !(value instanceof Collection))){
                        voMethod.invoke(vo, value);
                    }
                }
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public static Method findMethod(Method[] methods , String methodName){
        for(int i = 0; i < methods.length; i++){
            if(methods[i].getName().equals(methodName)){
                return methods[i];
            }
        }
        return null;
    }
}
