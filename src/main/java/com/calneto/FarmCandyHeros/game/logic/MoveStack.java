/*
 * Ordered record of the tiles the player has linked: push adds a tile, selects its ball on
 * GameMainLayer and draws a line from the previous tile, pop undoes the top tile's selection and
 * line, and clear drops everything without notifying the layer. Unused slots hold -1. isAdjacent
 * and isSecondFromTop test a candidate tile against the top of the stack, and hasAtLeastThree
 * reports whether the chain has three or more tiles.
 */
package com.calneto.FarmCandyHeros.game.logic;

import com.calneto.FarmCandyHeros.game.level.GameMainLayer;
import com.calneto.FarmCandyHeros.game.manager.SoundManager;

public class MoveStack {
	private GameMainLayer listener;
	private int[] moves;
	private int count;

	public MoveStack(GameMainLayer listener) {
		this.setListener(listener);
		init();
	}

	private void setListener(GameMainLayer listener) {
		this.listener = listener;
	}

	private void init() {
		count = 0;
		// There are 63 slots, and push does not check capacity, so callers must keep at most 63
		// entries.
		moves = new int[63];
		for (int i = 0; i < moves.length; i++) {
			moves[i] = -1;
		}
	}

	public void push(int index) {
		SoundManager.getInstance().playEffect(4);
		moves[count] = index;
		count++;
		listener.selectBall(index);
		if (count >= 2) {
			listener.addLineEffect(moves[count - 2], moves[count - 1]);
		}
	}

	public boolean isEmpty() {
		return (count == 0);
	}

	public void pop() {
		SoundManager.getInstance().playEffect(11);
		int index = moves[count - 1];
		listener.deselectBall(index);
		listener.removeLineEffect(index);
		moves[count - 1] = -1;
		count--;
	}

	public boolean contains(int index) {
		for (int i = count - 1; i >= 0; i--) {
			if (moves[i] == index) {
				return true;
			}
		}
		return false;
	}

	public int peek() {
		if (count <= 0) {
			return -1;
		}
		return moves[count - 1];
	}

	/**
	 * Needs at least two entries; it returns true when index is the tile just below the top.
	 */
	public boolean isSecondFromTop(int index) {
		if (moves[count - 2] == index) {
			return true;
		}
		return false;
	}

	/**
	 * Only resets the array and count; unlike pop, it plays no sound and does not deselect balls
	 * or remove lines.
	 */
	public void clear() {
		for (int i = count - 1; i >= 0; i--) {
			moves[i] = -1;
		}
		count = 0;
	}

	/**
	 * Tiles are numbered column*9+row, so any difference in -10..-8, -1..1 or 8..10 counts as a
	 * neighbour when the rows differ by at most one. With top 20, that accepts 10-12, 19, 21 and
	 * 28-30; the top of one column and the bottom of the next are no neighbours.
	 */
	public boolean isAdjacent(int index) {
		boolean adjacent = true;
		int top = peek();
		if (Math.abs(top - index) > 1) {
			if (Math.abs(top - 9 - index) > 1) {
				if (Math.abs(top + 9 - index) > 1)
					adjacent = false;
			}
		}
		if (Math.abs(top % 9 - index % 9) > 1)
			adjacent = false;
		return adjacent;
	}

	public boolean hasAtLeastThree() {
		return (count >= 3);
	}

	public int size() {
		return count;
	}
}
