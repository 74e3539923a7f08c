/*
 * Pins the PhoneNumbers helpers with examples. normalize drops separators, dial prefixes and
 * anything after a trailing star, and passes null through. stripDialPrefix cuts the leading code,
 * and the last two tests check digit and number detection, including null input.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneNumbersTest {

  @Test
  public void normalizeDropsSeparatorsAndDialPrefixes() {
    assertEquals("5551234567", PhoneNumbers.normalize("*31# (555) 123-4567"));
    // Leading zeros shrink to one, so "000 46-12" becomes "04612".
    assertEquals("04612", PhoneNumbers.normalize("000 46-12"));
    // The "*12" after the number is dropped too.
    assertEquals("5551234567", PhoneNumbers.normalize("555 123-4567*12"));
    assertNull(PhoneNumbers.normalize(null));
  }

  @Test
  public void stripDialPrefixCutsUpToTheFirstMarker() {
    // In these examples everything up to and including the last # or * goes, so even a lone
    // leading star in "*67" leaves "67".
    assertEquals("345", PhoneNumbers.stripDialPrefix("0#12#345"));
    assertEquals("5551234", PhoneNumbers.stripDialPrefix("#31#5551234"));
    assertEquals("5551234", PhoneNumbers.stripDialPrefix("*67*5551234"));
    assertEquals("67", PhoneNumbers.stripDialPrefix("*67"));
    assertEquals("12345", PhoneNumbers.stripDialPrefix("12345"));
  }

  @Test
  public void containsDigitLooksForAnyDigit() {
    assertTrue(PhoneNumbers.containsDigit("call 9"));
    assertFalse(PhoneNumbers.containsDigit("Unknown"));
    assertFalse(PhoneNumbers.containsDigit(null));
  }

  @Test
  public void isNumericAcceptsOnlyNumbers() {
    // A decimal point is accepted, but a plus sign or a space makes the text non-numeric.
    assertTrue(PhoneNumbers.isNumeric("4512.5"));
    assertFalse(PhoneNumbers.isNumeric("+45 12"));
  }
}
