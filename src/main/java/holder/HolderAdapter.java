/*
 * Each row's view type is the index of the first registration whose item class accepts the item,
 * checked in registration order. Holders are built by reflection: the registration's layout is
 * inflated and passed, followed by its args, to the first public holder constructor whose
 * parameters fit. Binding happens only for ItemViewHolder holders, which get the item cast to
 * ListItem. Callers fill the public items list and notify the adapter themselves.
 */
package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import kotlin.jvm.JvmClassMappingKt;

import list.ItemViewHolder;

/**
 * A list adapter whose rows are chosen by the item's class: register(itemClass, holderClass, layout, args)
 * pairs a class of items with the holder that shows them, built from the inflated layout and args.
 */
public class HolderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<T> items = new ArrayList<>();

    /**
     * A registration's index here is its view type, and onCreateViewHolder indexes back into this
     * list by that type.
     */
    private final ArrayList<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Class<?> itemClass;
        final Class<? extends RecyclerView.ViewHolder> holderClass;
        final int layoutId;
        final Object[] args;

        Registration(Class<?> itemClass, Class<? extends RecyclerView.ViewHolder> holderClass, int layoutId, Object[] args) {
            this.itemClass = itemClass;
            this.holderClass = holderClass;
            this.layoutId = layoutId;
            this.args = args;
        }
    }

    public void register(Class<?> itemClass, Class<? extends RecyclerView.ViewHolder> holderClass, int layoutId, Object... args) {
        registrations.add(new Registration(itemClass, holderClass, layoutId, args));
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Order matters: if a parent class is registered before a subclass, items of the subclass
        // get the parent's holder.
        for (int i = 0; i < registrations.size(); i++) {
            if (registrations.get(i).itemClass.isInstance(item)) {
                return i;
            }
        }
        // An item that matches no registration fails the whole list rather than being skipped.
        throw new IllegalStateException("No holder registered for " + item.getClass().getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Registration registration = registrations.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(registration.layoutId, parent, false);
        // Example: two registered args give a three-slot array, with the view first and then the
        // args in their given order.
        Object[] values = new Object[registration.args.length + 1];
        values[0] = view;
        System.arraycopy(registration.args, 0, values, 1, registration.args.length);
        // Only public constructors are tried, and the first one that fits wins. getConstructors
        // does not promise any order.
        for (Constructor<?> constructor : registration.holderClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == values.length && accepts(types, values)) {
                try {
                    return (RecyclerView.ViewHolder) constructor.newInstance(values);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No constructor (View, args) in " + registration.holderClass.getName());
    }

    private static boolean accepts(Class<?>[] types, Object[] values) {
        // Example: an int parameter is checked as Integer, so a boxed 3 among the args fits it. A
        // null value passes the check for any parameter type.
        for (int i = 0; i < types.length; i++) {
            // A primitive parameter takes its boxed value.
            if (values[i] != null && !JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(types[i])).isInstance(values[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other kinds are left as created, and nothing is bound to them.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind((listitem.ListItem) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
