/*
 * Supplies the Converters instance registered with the database when a DAO's lazy value is first
 * read.
 */
package app.db;

import androidx.room.RoomDatabase;

import com.fenbevex.tusky.db.Converters;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the database's Converters instance on first use; each DAO wraps one in a lazy value.
 * R8 merged the DAOs' copies into this class, and the index only told them apart.
 */
public final class ConvertersInitializer implements Function0<Converters> {
    public final RoomDatabase db;
    public final int index;

    public ConvertersInitializer(RoomDatabase db, int index) {
        this.db = db;
        this.index = index;
    }

    @Override
    public final Converters invoke() {
        // The result depends only on db, so every index yields the same converter.
        return db.getTypeConverter(Converters.class);
    }
}
