/*
 * Checks SimpleProperty, SafeSetter and SimpleState against fields of the test object. Each call
 * to property() builds a new property over the same backing field and update log. Options such as
 * nullable set on one property do not carry over to the next.
 */
package com.prinorel.core.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinorel.core.property.state.SimpleState;
import com.prinorel.core.property.state.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PropertyTest {
	private String Stored = "start";
	private final List<String> Updated = new ArrayList<>();
	private boolean Flag;

	private SimpleProperty<String, PropertyTest> property() {
		// The updater logs every stored value into Updated, so tests can see whether a set reached
		// it.
		return new SimpleProperty<String, PropertyTest>(() -> this.Stored, Value -> this.Stored = Value, this).updater(this.Updated::add);
	}

	@Test
	void setStoresThenUpdatesAndGetFallsBackToWhenNull() {
		// set returns the Return object given to the constructor, here the test itself.
		assertSame(this, this.property().set("one"));
		assertEquals("one", this.property().get());
		assertEquals(List.of("one"), this.Updated);

		this.Stored = null;
		// With no whenNull, a null source reads as null.
		assertNull(this.property().get());
		assertEquals("fallback", this.property().whenNull("fallback").get());
	}

	@Test
	void nullIsIgnoredReplacedOrRejected() {
		// Null without nullable is skipped: Stored keeps "start" and the updater never runs,
		// though set still returns this.
		assertSame(this, this.property().whenNull("fallback").set(null));
		assertEquals("start", this.Stored);
		assertTrue(this.Updated.isEmpty());

		this.property().whenNull("fallback").nullable().set(null);
		assertEquals("fallback", this.Stored);
		// nullable without whenNull stores null itself, and the updater gets null too, which is
		// why the list below uses Arrays.asList, as List.of would reject null.
		this.property().nullable().set(null);
		assertNull(this.Stored);
		assertEquals(Arrays.asList("fallback", null), this.Updated);

		// A bare SafeSetter with requireNonNull throws on null but stores any other value as
		// usual.
		SafeSetter<String, PropertyTest> Setter = new SafeSetter<String, PropertyTest>(Value -> this.Stored = Value, this).requireNonNull();
		assertThrows(NullPointerException.class, () -> Setter.set(null));
		assertSame(this, Setter.set("two"));
		assertEquals("two", this.Stored);
	}

	@Test
	void simpleStateStoresThroughTheSetter() {
		State<PropertyTest> State = new SimpleState<PropertyTest>(() -> this.Flag, Value -> this.Flag = Value, this);

		assertSame(this, State.enable());
		assertTrue(this.Flag && State.isEnable() && State.getState());
		// toggle reads the state and stores the opposite, here true to false.
		assertSame(this, State.toggle());
		assertFalse(this.Flag);
		assertTrue(State.isDisable());
		State.setState(true);
		assertTrue(this.Flag);
		State.disable();
		assertFalse(State.getState());
	}
}
