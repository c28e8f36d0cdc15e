/*
 * Checks DateUtils' weekday labels and its calendar arithmetic on fixed dates parsed with a
 * yyyy-MM-dd pattern.
 */
package app.region;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

public class DateUtilsTest {

    /** The labels the parking-date rows test for, Monday to Sunday. */
    @Test
    public void weekDays() throws Exception {
        String[] expected = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // The test month starts on a Monday, so day i + 1 must give expected[i].
        for (int i = 0; i < 7; i++) {
            Date day = DateUtils.parseDate("2024-01-0" + (i + 1), "yyyy-MM-dd");
            assertEquals(expected[i], DateUtils.getWeekDay(day));
        }
    }

    /** The monthly renewal's expiry: end date plus months, shown as formatDateParts(..)[1]. */
    @Test
    public void monthArithmetic() throws Exception {
        Date end = DateUtils.parseDate("2024-01-31", "yyyy-MM-dd");
        // Adding one month to a 31st lands on the shorter month's last day, which is the 29th in
        // this leap year.
        assertEquals("2024-02-29", DateUtils.formatDateParts(DateUtils.addMonths(end, 1))[1]);
        assertEquals("2025-01-31", DateUtils.formatDateParts(DateUtils.addMonths(end, 12))[1]);
        Date monthEnd = DateUtils.parseDate("2024-12-31", "yyyy-MM-dd");
        assertEquals("2025-01-01", DateUtils.splitDate(DateUtils.addDays(monthEnd, 1))[0]);
        // Leap-year February counts 29 days between the firsts of consecutive months.
        assertEquals(29, DateUtils.daysBetween("2024-02-01", "2024-03-01"));
    }
}
