package model;

import java.util.ArrayList;

public class King extends Piece {
    // Constructor
    public King(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        // les 8 cases voisines, et le roque avec une Tour
        int[] all_x = {0, 1, 1, 1, 0, -1, -1, -1};
        int[] all_y = {1, 1, 0, -1, -1, -1, 0, 1};
        ArrayList<Position> moves = getLineMoves(b, all_x, all_y, 1);
        addCastling(b, moves, Rook.class);
        return moves;
    }
}
