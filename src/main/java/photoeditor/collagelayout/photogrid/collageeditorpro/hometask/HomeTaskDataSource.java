/*
 * Declares a home data source of T items that is also a java.util.Observer, with nested types for
 * ready callbacks and rank ordering.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask;

import java.util.Observer;

/**
 * A home-screen data source of items of type T. It observes the sticker and effect stores.
 */
public interface HomeTaskDataSource<T> extends Observer {

    /** Told on the main thread which list is ready: "banner" or "hot". */
    interface HomeTaskCallback {
        void onResult(String types);
    }

    /** Something placed by rank, lowest first. */
    interface Rankable {
        int getRank();
    }
}
