/*
 * Gives the Giant rook-like moves in jumps of two squares, up to three jumps per direction (2, 4
 * or 6 squares), without checking the squares jumped over.
 */
package model;

import java.util.ArrayList;

public class Giant extends Piece {
    // Constructor
    public Giant(Position p, int color) { super(p, color); }

    @Override
    public ArrayList<Position> getAvailableMoves(Board b) {
        ArrayList<Position> moves = new ArrayList<Position>();
        // comme pour la Tour, mais par sauts de 2 cases et 3 sauts au plus
        int[] all_x = {0, 2, 0, -2};
        int[] all_y = {2, 0, -2, 0};
        for (int n=0; n<all_x.length; n++) {
            int x = all_x[n];
            int y = all_y[n];
            boolean blocked = false;
            // A direction stops at its first occupied or off-board landing, which is kept only
            // when it holds an enemy. x wraps through Position, so from (7,1) a jump right lands
            // on (1,1).
            for (int i=1; i<4 && !blocked; i++) {
                Position arrival = new Position(p.getX()+(x*i), p.getY()+(y*i));
                if (b.isEnemy(arrival, this.p) || b.isFree(arrival)) {
                    moves.add(arrival);
                }
                if (!b.isFree(arrival)) {
                    blocked = true;
                }
            }
        }
        return moves;
    }
}
