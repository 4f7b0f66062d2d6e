/*
 * Reports a duration as four separate long parts: days, hours, minutes and seconds.
 */
package zenmetix;

public interface CountDownTimeProvider {

    long getDays();

    long getHours();

    long getMinutes();

    long getSeconds();
}
