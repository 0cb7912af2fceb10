package code;

import org.junit.Test;

/**
 * The README's example, not part of the test run: launches MainActivity as the launcher does and
 * prints the category rows that its screen shows.
 */
public class LaunchApp extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        System.out.println("Launched " + activity.getLocalClassName() + ", its rows:");
        for (String row : rows(activity))
            System.out.println("  " + (row.trim().isEmpty() ? "(spacer)" : row));
    }
}
