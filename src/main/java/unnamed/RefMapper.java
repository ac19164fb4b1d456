package unnamed;

import java.util.function.Function;

import ua.selnezo.db.model.WareHouse;

/** Maps a warehouse to its ref. */
public final class RefMapper implements Function<WareHouse, String> {
    @Override
    public String apply(WareHouse wareHouse) {
        return wareHouse.getRef();
    }
}
