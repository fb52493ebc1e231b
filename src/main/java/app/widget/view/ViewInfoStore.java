/*
 * Records animation information for each RecyclerView ViewHolder during a layout pass. Each holder
 * maps to an InfoRecord whose bits show which of these it holds: pre-layout info, post-layout info
 * and a disappeared mark. The add methods create the record on first use and set a bit. popChange
 * hands back one info and recycles the record once neither PRE nor POST is left. InfoRecords come
 * from one static pool that every instance shares, and drainPool empties it.
 */
package app.widget.view;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pools;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public class ViewInfoStore {

    // Bits kept in InfoRecord.flags
    private static final int FLAG_DISAPPEARED = 1;
    private static final int FLAG_PRE = 4;
    private static final int FLAG_POST = 8;

    public final ArrayMap<RecyclerView.ViewHolder, InfoRecord> infoMap;

    /**
     * Holds holders under long keys; removeViewHolder searches it by holder identity, not by key.
     */
    public final LongSparseArray<RecyclerView.ViewHolder> oldChangedHolders;

    public ViewInfoStore() {

        infoMap = new ArrayMap<>();
        oldChangedHolders = new LongSparseArray<>(10);
    }

    /**
     * Acquires and discards pooled records until acquire returns null; after that, obtain
     * allocates new records.
     */
    public void drainPool() {
        //noinspection StatementWithEmptyBody
        while (InfoRecord.pool.acquire() != null) {
            ;
        }
    }

    public void removeViewHolder(RecyclerView.ViewHolder holder) {
        // Scans from the end and stops at the first identity match, so a holder stored under two
        // keys loses only its later-indexed entry.
        for (int i = (oldChangedHolders.size() - 1); i >= 0; i--) {
            if (holder == oldChangedHolders.valueAt(i)) {
                // Mark the slot with the deleted sentinel
                oldChangedHolders.removeAt(i);

                break;
            }
        }

        // A holder with no record is ignored; otherwise the record is reset and returned to the
        // pool.
        InfoRecord record = infoMap.remove(holder);

        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    /**
     * Returns the requested info and clears its bit. Once neither PRE nor POST is left, the record
     * is removed and recycled even if DISAPPEARED is still set. Any other flag reaches the exception
     * only when its bit is set.
     */
    public final ItemHolderInfo popChange(RecyclerView.ViewHolder holder, int flag) {
        int index = infoMap.indexOfKey(holder);

        if (index < 0) {
            return null;
        }

        final InfoRecord record = infoMap.valueAt(index);

        // If the requested bit is not set, the record is left untouched and null is returned.
        if ((record != null) && ((record.flags & flag) != 0)) {
            // The bit is cleared before the flag is checked, so when the exception is thrown that
            // bit is already gone.
            record.flags &= ~flag;

            final ItemHolderInfo info;

            if (flag == FLAG_PRE) {
                info = record.preInfo;
            } else if (flag == FLAG_POST) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }

            // Example: flags PRE|POST is 12. Popping PRE leaves 8 and keeps the record; popping
            // POST then leaves 0, so the record is removed and recycled.
            if ((record.flags & (FLAG_PRE | FLAG_POST)) == 0) {
                infoMap.removeAt(index);
                InfoRecord.recycle(record);
            }

            // info was read before recycle nulled the record's fields, so the caller still
            // receives it.
            return info;
        }

        return null;
    }

    public void clear() {
        // Records are dropped here without being returned to the pool.
        infoMap.clear();
        oldChangedHolders.clear();
    }

    /**
     * Sets only the DISAPPEARED bit; preInfo is left as it is.
     */
    public void addToDisappearedInLayout(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }

        record.flags |= FLAG_DISAPPEARED;
    }

    public void addPostInfo(RecyclerView.ViewHolder holder, ItemHolderInfo info) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }

        record.postInfo = info;
        record.flags |= FLAG_POST;
    }

    public void addPreInfo(RecyclerView.ViewHolder holder, ItemHolderInfo info) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            record = InfoRecord.obtain();
            infoMap.put(holder, record);
        }

        record.preInfo = info;
        record.flags |= FLAG_PRE;
    }

    public boolean isDisappearing(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoMap.get(holder);

        // A holder with no record counts as not disappearing.
        return ((record != null) && ((record.flags & FLAG_DISAPPEARED) != 0));
    }

    public void removeFromDisappearedInLayout(RecyclerView.ViewHolder holder) {
        InfoRecord record = infoMap.get(holder);

        if (record == null) {
            return;
        }

        // Only the DISAPPEARED bit is cleared; the record stays in the map even when no bits
        // remain.
        record.flags &= ~FLAG_DISAPPEARED;
    }

    public static class InfoRecord {

        /**
         * Static, so every ViewInfoStore shares it; it keeps at most 20 released records.
         */
        public static Pools.Pool<InfoRecord> pool = new Pools.SimplePool<>(20);

        public int flags;
        public ItemHolderInfo preInfo;
        public ItemHolderInfo postInfo;

        public static InfoRecord obtain() {
            InfoRecord record = pool.acquire();

            return record == null ? new InfoRecord() : record;
        }

        public static void recycle(InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;

            pool.release(record);
        }
    }

    public interface ProcessCallback {

    }
}
