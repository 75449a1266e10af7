/*
 * Stack of ints backed by an array that starts with ten slots and doubles when full, where size
 * marks the top. Peek, pop and get check no bounds beyond those of the array itself, but
 * peekOrDefault returns the default value on an empty stack.
 */
package unnamed;

import java.util.Arrays;

public final class IntStack {
	public int[] elements = new int[10];
	public int size;

	public void clear() {
		// Only the count is reset, so old values stay in the array until later pushes overwrite
		// them.
		size = 0;
	}

	public int indexOf(int element) {
		int[] elements = this.elements;
		int size = Integer.min(elements.length, this.size);
		for (int i = 0; i < size; i++) {
			if (elements[i] == element) {
				return i;
			}
		}
		return -1;
	}

	public int peek() {
		int index = size - 1;
		return elements[index];
	}

	public int get(int index) { return elements[index]; }

	public int peekSecond() {
		int index = size - 2;
		return elements[index];
	}

	public int peekOrDefault(int defaultValue) {
		int index = size - 1;
		if (index >= 0) {
			return elements[index];
		}
		return defaultValue;
	}

	public int pop() {
		int index = --size;
		return elements[index];
	}

	public void push(int element) {
		int[] elements = this.elements;

		// A push at full capacity grows the array first, for example from 10 to 20 slots.
		elements = size >= elements.length ? grow() : elements;
		elements[size++] = element;
	}

	public int[] grow() {
		int[] elements = this.elements;
		int requiredCapacity = elements.length * 2;
		int[] newArray = Arrays.copyOf(elements, requiredCapacity);

		this.elements = newArray;
		return newArray;
	}

}
