/*
 * Lists the bishop's moves by walking the four diagonals through Piece.getLineMoves, each one
 * stopping at the first piece it meets.
 */
package model;

import java.util.ArrayList;

public class Bishop extends Piece {
    // Constructor
    public Bishop(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        // les 4 diagonales, jusqu'a 7 cases
        int[] all_x = {1, 1, -1, -1};
        int[] all_y = {1, -1, -1, 1};
        // Seven steps spans a full diagonal of the eight-square rows that addCastling scans.
        return getLineMoves(b, all_x, all_y, 7);
    }
}
