// Stands in for the selector state of Material's MaterialCalendar (kept package-private in the
// served material library): z is the shown selector, 1 = year grid, 2 = day grid; s(...) shows one.
package datepicker;

public class MaterialCalendar {
    public int z = 2;

    public void s(int selector) {
        this.z = selector;
    }
}
