/*
 * Runs PropertyGenerator.main with scripted standard input and captured standard error, then reads
 * what it put on the system clipboard. Each input line answers one prompt. Rejected class names,
 * invalid field names and missing fields each give one retry message on standard error. The
 * accepted fields come out as accessor code in the clipboard.
 */
package com.prinorel.core.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The class whose fields the tool is asked for.
 */
class Counter {
	/**
	 * An int, a boolean and a generic List cover a boxed type argument, a State accessor and
	 * nested type arguments.
	 */
	int count;
	boolean enabled;
	List<String> names;
}

class PropertyGeneratorTest {
	/**
	 * Runs the tool on Input and gives what it wrote to standard error.
	 */
	private static String run(String Input) {
		// The real streams are kept so that the finally block restores them even when main throws.
		InputStream In = System.in;
		PrintStream Err = System.err;
		ByteArrayOutputStream Errors = new ByteArrayOutputStream();

		try {
			System.setIn(new ByteArrayInputStream(Input.getBytes()));
			// Autoflush makes every message reach Errors before it is read.
			System.setErr(new PrintStream(Errors, true));
			PropertyGenerator.main(new String[0]);
		} finally {
			System.setIn(In);
			System.setErr(Err);
		}

		return Errors.toString();
	}

	private static String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	@Test
	void asksAgainThenCopiesTheAccessors() throws Exception {
		// The lines give, in turn, an unknown class, a valid class, an invalid field name, a
		// missing field and then a comma-separated list of two fields.
		String Errors = run("no.such.Counter\ncom.prinorel.core.application.Counter\n1count\nmissing\ncount, enabled\n");

		assertEquals("Wrong class name, Please enter the valid class name: "
				+ "Invalid variable name, Try again: "
				+ "Field 'missing' does not exist, Try again: ", Errors);
		// The int field gets Integer and a Property, the boolean gets a State, and accessors are
		// separated by a blank line with no trailing newline.
		assertEquals("public Property<Integer, Counter> count() {\n"
				+ "\treturn new SimpleProperty<Integer, Counter>(() -> this.count, count -> this.count = count, this);\n"
				+ "}\n\n"
				+ "public State<Counter> enabled() {\n"
				+ "\treturn new SimpleState<Counter>(() -> this.enabled, enabled -> this.enabled = enabled, this);\n"
				+ "}", clipboard());
	}

	@Test
	void aRetriedListCopiesEachAccessorOnceWithItsTypeArguments() throws Exception {
		// The list with a missing field is refused, so only the retried "names" line is copied,
		// and names must not appear twice.
		run("com.prinorel.core.application.Counter\nnames, missing\nnames\n");

		assertEquals("public Property<List<String>, Counter> names() {\n"
				+ "\treturn new SimpleProperty<List<String>, Counter>(() -> this.names, names -> this.names = names, this);\n"
				+ "}", clipboard());
	}

	@Test
	void reportsAClassWithoutFields() throws Exception {
		// Object declares no fields, so the tool reports it after the first line, and the
		// clipboard is expected to hold an empty string.
		assertTrue(run("java.lang.Object\n").contains("Class 'java.lang.Object' does not have any declared field."));
		assertEquals("", clipboard());
	}
}
