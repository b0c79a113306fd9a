/*
 * Advances the Hawk counter CountingNo: getNo stores and returns the next value (the first call
 * gives 1), while plus only advances it.
 */
package com.velvetix.barcodereader.lib;

import com.orhanobut.hawk.Hawk;

public class ManageCountingNo {
    public static int getNo(){
        int i = Hawk.get("CountingNo",0);
        i++;
        Hawk.put("CountingNo",i);
        return i;
    }

    public static void plus(){
        int i = Hawk.get("CountingNo",0);
        Hawk.put("CountingNo",++i);
    }
}
