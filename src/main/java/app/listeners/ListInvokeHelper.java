/*
 * A static helper passes a command's name, an int and a list to zzh.zzh, then returns the list
 * element at index i2. The same class serves as a failure listener that ignores the exception.
 */
package app.listeners;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.List;

public final class ListInvokeHelper implements OnFailureListener {
    public static Object invokeWithList(zzbl command, int i, List list, int i2) {
        zzh.zzh(command.name(), i, list);
        // Throws IndexOutOfBoundsException when i2 is outside the list.
        return list.get(i2);
    }

    @Override
    public final void onFailure(Exception exc) {
    }
}
