/*
 * Console tool that reads a class name, then a comma-separated list of that class's declared
 * fields, and copies to the system clipboard one accessor per field. Each accessor returns a
 * Property or, for boolean fields, a State, built from getter and setter lambdas. main reprompts
 * on stderr until Class.forName finds the class, then until every field name is accepted. variable
 * checks each name and appends generateCode's text to the shared Code holder. It returns an error
 * prompt or null.
 */
package com.prinorel.core.application;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.lang.reflect.Field;
import java.util.Scanner;

public class PropertyGenerator {
	public static void main(String[] Args) {
		Scanner Scanner = new Scanner(System.in);
		String Message = "Please enter the class name: ";
		boolean Error = false;
		Code Code = new Code();

		while(true) {
			if(Error) {
				System.err.print(Message);
			} else {
				System.out.print(Message);
			}

			String ClassName = Scanner.nextLine();
			Class<?> Class = null;

			try {
				// Needs a binary name such as java.awt.Point; an unknown name loops back with an
				// error prompt.
				Class = Class.forName(ClassName);
			} catch(ClassNotFoundException Exception) {
				Message = "Wrong class name, Please enter the valid class name: ";
				Error = true;
				continue;
			}

			// The simple name, e.g. Point, becomes the owner type argument in the generated code.
			String CurrentType = ClassName;

			if(CurrentType.contains(".")) {
				CurrentType = CurrentType.substring(CurrentType.lastIndexOf('.') + 1);
			}

			Error = false;

			Field[] Fields = Class.getDeclaredFields();

			if(Fields.length != 0) {
				Message = "Please enter the name of the fields that you want to generate and seperate by comma: ";

				while(true) {
					if(Error) {
						System.err.print(Message);
					} else {
						System.out.print(Message);
					}

					String Name = Scanner.nextLine();
					// What is generated before a failing name is dropped, so the retry adds it once.
					String Kept = Code.Code;
					int Tried = 0;
					int Correct = 0;

					if(Name.contains(",")) {
						for(String SplittedName : Name.split(",")) {
							Tried++;
							String Failure = variable(SplittedName, Fields, Code, CurrentType);

							if(Failure == null) {
								Correct++;
							} else {
								Message = Failure;
								Error = true;
								break;
							}
						}

						// Ends only when every name was accepted; otherwise Code is reset to its
						// text from before this input.
						if(Tried == Correct) {
							break;
						}

						Code.Code = Kept;
					} else {
						String Failure = variable(Name, Fields, Code, CurrentType);

						if(Failure == null) {
							break;
						} else {
							Message = Failure;
							Error = true;
						}
					}
				}
			} else {
				// The loop still reaches the copy step, so the clipboard receives an empty string.
				System.err.println(new StringBuilder().append("Class '").append(ClassName).append("' does not have any declared field.").toString());
			}

			// Removes the blank lines that end each generated method.
			Code.Code = Code.Code.trim();
			Clipboard Clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			StringSelection Selection = new StringSelection(Code.Code);
			Clipboard.setContents(Selection, null);

			System.out.println("Code copied to the clipboard!");
			break;
		}

		Scanner.close();
	}

	private static String variable(String Name, Field[] Fields, Code Code, String CurrentType) {
		Name = Name.trim();

		// Only ASCII identifier-shaped names pass; anything else is rejected before lookup.
		if(Name.matches("^[a-zA-Z_$][a-zA-Z_$0-9]*$")) {
			int Index = index(Fields, Name);

			if(Index != -1) {
				Code.Code += generateCode(Fields[Index], CurrentType);
			} else {
				return new StringBuilder().append("Field '").append(Name).append("' does not exist, Try again: ").toString();
			}
		} else {
			return "Invalid variable name, Try again: ";
		}

		return null;
	}

	/**
	 * Exact-name linear search; -1 when no field matches.
	 */
	private static int index(Field[] Fields, String Find) {
		for(int i = 0; i < Fields.length; i++) {
			Field Field = Fields[i];

			if(Field.getName().equals(Find)) {
				return i;
			}
		}

		return -1;
	}

	private static String generateCode(Field Field, String CurrentType) {
		String Type = Field.getGenericType().getTypeName();
		String Name = Field.getName();

		// Primitives are boxed so they can be type arguments.
		if(Type.equals("boolean")) {
			Type = "java.lang.Boolean";
		} else if(Type.equals("byte")) {
			Type = "java.lang.Byte";
		} else if(Type.equals("char")) {
			Type = "java.lang.Character";
		} else if(Type.equals("short")) {
			Type = "java.lang.Short";
		} else if(Type.equals("int")) {
			Type = "java.lang.Integer";
		} else if(Type.equals("long")) {
			Type = "java.lang.Long";
		} else if(Type.equals("float")) {
			Type = "java.lang.Float";
		} else if(Type.equals("double")) {
			Type = "java.lang.Double";
		}

		// Qualified names, type arguments included, are shortened to the simple name, so the
		// generated code needs imports for those types.
		if(Type.contains(".")) {
			Type = Type.replaceAll("[a-zA-Z_$][a-zA-Z_$0-9]*\\.", "");
		}

		// boolean and java.lang.Boolean both end as Boolean here. An int field count in Point
		// gives public Property<Integer, Point> count() returning new SimpleProperty<Integer,
		// Point>(() -> this.count, count -> this.count = count, this).
		boolean State = Type.equals("Boolean");

		return new StringBuilder().append("public ").append(State ? "State" : "Property").append("<").append(State ? "" : new StringBuilder().append(Type).append(", ").toString()).append(CurrentType).append("> ")
		.append(Name).append("() {\n")
		.append("\treturn new ").append(State ? "SimpleState" : "SimpleProperty").append("<").append(State ? "" : new StringBuilder().append(Type).append(", ").toString()).append(CurrentType).append(">(() -> this.").append(Name)
		.append(", ")
		.append(Name).append(" -> this.").append(Name).append(" = ").append(Name)
		.append(", this")
		.append(");\n}\n\n")
		.toString();
	}

	/**
	 * Mutable holder, so variable can append to text that main owns.
	 */
	private static class Code {
		private String Code = "";
	}
}
