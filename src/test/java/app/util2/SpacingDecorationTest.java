/*
 * Lays out five fixed-height items in a three-column grid with a SpacingDecoration of 30. It then
 * reads back the offsets the grid layout manager recorded for each item and compares them, with
 * and without edge spacing, against the expected values. The offsets for each column add up to the
 * same total, so all columns end up the same width.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpacingDecorationTest {

    /** Lays out five items in three columns and returns {left, top, right, bottom} of each. */
    private static int[][] offsets(boolean includeEdge) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 3);
        list.setLayoutManager(grid);
        list.addItemDecoration(new SpacingDecoration(3, 30, includeEdge));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // Measuring and laying out at exact sizes decorates the children without a window; 330
        // pixels wide gives each column 110.
        list.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 330, 1000);

        int[][] result = new int[5][];
        for (int i = 0; i < 5; i++) {
            // Both rows of 100-pixel items fit in the 1000-pixel height, so each of the five
            // positions has a laid-out view.
            View item = grid.findViewByPosition(i);
            result[i] = new int[] {grid.getLeftDecorationWidth(item), grid.getTopDecorationHeight(item),
                    grid.getRightDecorationWidth(item), grid.getBottomDecorationHeight(item)};
        }
        return result;
    }

    @Test
    public void splitsTheSpacingEvenlyAcrossColumns() {
        int[][] edge = offsets(true);
        // With edges, each item's left and right add to 40, which is 30 × 4 / 3 (column 0 is 30 +
        // 10, column 1 is 20 + 20, column 2 is 10 + 30). Only the first row gets a top of 30, and
        // every row gets a bottom of 30.
        int[][] expectedEdge = {{30, 30, 10, 30}, {20, 30, 20, 30}, {10, 30, 30, 30}, {30, 0, 10, 30}, {20, 0, 20, 30}};
        for (int i = 0; i < 5; i++) {
            assertEquals("item " + i, java.util.Arrays.toString(expectedEdge[i]), java.util.Arrays.toString(edge[i]));
        }

        int[][] inner = offsets(false);
        // Without edges, each item's sides add to 20, which is 30 × 2 / 3, with nothing on the
        // outer sides. Rows after the first get a top of 30, and no item gets a bottom.
        int[][] expectedInner = {{0, 0, 20, 0}, {10, 0, 10, 0}, {20, 0, 0, 0}, {0, 30, 20, 0}, {10, 30, 10, 0}};
        for (int i = 0; i < 5; i++) {
            assertEquals("item " + i, java.util.Arrays.toString(expectedInner[i]), java.util.Arrays.toString(inner[i]));
        }
    }
}
