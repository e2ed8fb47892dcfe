/*
 * Holds public static asset manager, handler, activity, context, view and string fields for other
 * code to share; method a is empty.
 */
package org.velritor.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.view.View;

public class a {

    public static AssetManager d;

    public static Handler e;

    public static Activity f;

    public static Context g;

    public static View h;

    public static String i;

    public void a() {

    }

}
