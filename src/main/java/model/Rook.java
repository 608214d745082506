package model;

import java.util.ArrayList;

public class Rook extends Piece {
    // Constructor
    public Rook(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        // les 4 directions droites, jusqu'a 7 cases, et le roque avec le Roi
        int[] all_x = {0, 1, 0, -1};
        int[] all_y = {1, 0, -1, 0};
        ArrayList<Position> moves = getLineMoves(b, all_x, all_y, 7);
        addCastling(b, moves, King.class);
        return moves;
    }
}
