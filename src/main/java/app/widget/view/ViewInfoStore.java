package app.widget.view;

import a.b.k.i.b_2;
import a.b.k.i.g_2;
import a.b.k.i.l;
import android.support.v7.widget.RecyclerView;

/**
 * Tracks per-holder flags and pre/post infos, keyed by holder. Records come from InfoRecord.pool
 * and go back to it once no longer needed.
 */
public class ViewInfoStore {

    // Bits kept in InfoRecord.flags
    private static final int FLAG_APPEAR = 1;
    /**
     * popChange accepts only FLAG_PRE or FLAG_POST as its flag.
     */
    private static final int FLAG_PRE = 4;
    private static final int FLAG_POST = 8;

    public final b_2<RecyclerView.x, InfoRecord> infoMap;

    public final g_2<RecyclerView.x> hiddenViews;

    public ViewInfoStore() {

        infoMap = new b_2<>();
        hiddenViews = new g_2<>(10);
    }

    /**
     * Takes records from the pool until it returns null and drops them, so the pool ends empty.
     */
    public void drainPool() {
        //noinspection StatementWithEmptyBody
        while (InfoRecord.pool.a() != null) {
            ;
        }
    }

    public void removeViewHolder(RecyclerView.x holder) {
        // Scans from the end and stops at the first match, so only one slot is marked.
        for (int i = (hiddenViews.c() - 1); i >= 0; i--) {
            if (holder == hiddenViews.b(i)) {
                // Mark the slot with the deleted sentinel
                Object[] values = hiddenViews.d;
                // hiddenViews.b is set only when a slot actually changes to the sentinel.
                if (values[i] != g_2.a_5) {
                    values[i] = g_2.a_5;
                    hiddenViews.b = true;
                }

                break;
            }
        }

        InfoRecord record = infoMap.remove(holder);

        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    /**
     * Returns the requested info and clears its bit. Once neither PRE nor POST is left, the record
     * is removed and recycled even if APPEAR is still set. Any other flag reaches the exception
     * only when its bit is set.
     */
    public final RecyclerView.f_2.c_2 popChange(RecyclerView.x holder, int flag) {
        int index = infoMap.a(holder);

        if (index < 0) {
            return null;
        }

        final InfoRecord record = infoMap.e(index);

        if ((record != null) && ((record.flags & flag) != 0)) {
            record.flags &= ~flag;

            final RecyclerView.f_2.c_2 info;

            if (flag == FLAG_PRE) {
                info = record.preInfo;
            } else if (flag == FLAG_POST) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }

            if ((record.flags & (FLAG_PRE | FLAG_POST)) == 0) {
                // Removal is by index; the map is not changed between lookup and removal, so the
                // index still matches.
                infoMap.d(index);
                InfoRecord.recycle(record);
            }

            return info;
        }

        return null;
    }

    public void clear() {
        infoMap.clear();
        hiddenViews.a();
    }

    /**
     * Sets only the APPEAR bit; preInfo is left as it is.
     */
    public void markPreLayout(RecyclerView.x holder) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }

        record.flags |= FLAG_APPEAR;
    }

    public void addPostInfo(RecyclerView.x holder, RecyclerView.f_2.c_2 info) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }

        record.postInfo = info;
        record.flags |= FLAG_POST;
    }

    public void addPreInfo(RecyclerView.x holder, RecyclerView.f_2.c_2 info) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }

        record.preInfo = info;
        record.flags |= FLAG_PRE;
    }

    public boolean isAppearing(RecyclerView.x holder) {
        InfoRecord record = infoMap.get(holder);

        return ((record != null) && ((record.flags & FLAG_APPEAR) != 0));
    }

    public void clearAppearing(RecyclerView.x holder) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            return;
        }

        record.flags &= ~FLAG_APPEAR;
    }

    public static class InfoRecord {

        public static a.b.k.i.k_2<InfoRecord> pool = new l<>(20);

        public int flags;
        public RecyclerView.f_2.c_2 preInfo;
        public RecyclerView.f_2.c_2 postInfo;

        public static InfoRecord obtain() {
            InfoRecord record = pool.a();

            return record == null ? new InfoRecord() : record;
        }

        /**
         * Clears all fields so a reused record carries no earlier flags or infos. The caller must
         * drop its reference afterwards.
         */
        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;

            pool.a(record);
        }
    }

    public interface ProcessCallback {

    }
}
