/*
 * Gives data models a reflective toString that prints each field declared on the runtime class,
 * with List fields expanded element by element. The NativeHelper registration runs once, when the
 * class is initialized, before any separator string used in toString is fetched.
 */
package com.lannelor.androidpws.data.model;

import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.lang.reflect.Field;
import java.util.List;

public class MIBaseData {

    static {
        NativeHelper.registerClass(MIBaseData.class);
    }

    private static final String TAG = null;

    @Override
    public String toString() {
        StringBuffer b = new StringBuffer(NativeHelper.getString(10716));
        // getDeclaredFields covers only the runtime class's own fields, static ones included, not
        // inherited ones.
        for (Field f : getClass().getDeclaredFields()) {
            boolean isOriginalAccessible = f.isAccessible();
            if (!isOriginalAccessible) f.setAccessible(true);
            try {
                b.append(f.getName() + NativeHelper.getString(10717));
                // Only fields declared exactly as List are expanded; a null list or element throws
                // inside the try, is logged, and the loop goes on to the next field.
                if (f.getType().equals(List.class)) {
                    List l = (List) f.get(this);
                    for (Object o : l)
                        b.append(o.toString());
                } else {
                    Object o = f.get(this);
                    if (o != null)
                        b.append(o.toString() + NativeHelper.getString(10718));
                }
            } catch (Exception e) {
                Log.error(NativeHelper.getString(10719), e);
            } finally {
                // Restores the original accessibility even when reading the field failed.
                if (!isOriginalAccessible) f.setAccessible(false);
            }
        }
        return b.toString();

    }
}
