package com.u2020.sdk.env;

import android.content.Context;

/**
 * Stand-in for u2020's Tattoo: rta is the flag "rta" of the context's SharedPreferences "tattoo",
 * false when unset.
 */
public class Tattoo {
    public static boolean rta(Context context) {
        return context.getSharedPreferences("tattoo", Context.MODE_PRIVATE).getBoolean("rta", false);
    }
}
