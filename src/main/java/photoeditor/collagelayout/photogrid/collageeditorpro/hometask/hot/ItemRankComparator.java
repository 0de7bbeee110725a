/*
 * Compares two Rankables by their int ranks and returns -1, 0 or 1.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot;

import java.util.Comparator;

import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeTaskDataSource;

/**
 * Orders hot groups and their materials by rank, lowest first.
 */
public class ItemRankComparator implements Comparator<HomeTaskDataSource.Rankable> {
    @Override
    public int compare(HomeTaskDataSource.Rankable a, HomeTaskDataSource.Rankable b) {
        // Uses comparisons rather than subtraction, so ranks far apart cannot overflow into the
        // wrong sign.
        return a.getRank() < b.getRank() ? -1 : (a.getRank() == b.getRank() ? 0 : 1);
    }
}
