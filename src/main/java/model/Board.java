/*
 * Stores the game position as 64 slots indexed by Position.getID, (y-1)*8 + (x-1), with null
 * meaning empty, plus the square the controller has selected. The constructor fills rows 1-2 with
 * colour 1 and rows 7-8 with colour 2. Nwaps go on the pawn rows, and Giant, Kamikaze, Magician,
 * Queen, King, Magician, Kamikaze, Giant run from column A to H. Moves and removals change only
 * the slots and piece positions, and the is* tests check for off-board or empty squares before
 * reading a slot.
 */
package model;

public class Board {
       // Attributes >>
       public static final int PAWN = 0;
       public static final int ROOK = 1;
       public static final int KNIGHT = 2;
       public static final int BISHOP = 3;
       public static final int QUEEN = 4;
       public static final int KING = 5;
       public static final int NWAP = 6;
       public static final int MAGICIAN = 7;
       public static final int GIANT = 8;
       public static final int KAMIKAZE = 9;

       /**
        * Column letters as Position x values, 1 to 8.
        */
       public static final int A = 1;
       public static final int B = 2;
       public static final int C = 3;
       public static final int D = 4;
       public static final int E = 5;
       public static final int F = 6;
       public static final int G = 7;
       public static final int H = 8;

       private final Piece pieces[];

       /**
        * Null until setSelected is first called; getSelectedPiece and mutationOfSelectedPiece need
        * it set and pointing at an occupied square.
        */
       private Position selected = null;

       // Constructor
       public Board() {
              this.pieces = new Piece[64];
              for (int i=0; i<64; i++) {
                     // mettre toutes les pieces a null
                     this.pieces[i] = null;
              }

              // The loop body runs for colour 1, then colour 2, and stops at 3.
              for (int color=1; color==1 || color==2; color++) {
                     int y; // si le joueur est white ou black
                     if (color == 1) {
                            y = 2;
                     } else {
                            y = 7;
                     }
                     for (int x=1; x<=8; x++) {
                            createPiece(x, y, color, Board.NWAP);
                     }

                     if (color == 1) {
                            y = 1;
                     } else {
                            y = 8;
                     }
                     createPiece(Board.A, y, color, Board.GIANT);
                     createPiece(Board.B, y, color, Board.KAMIKAZE);
                     createPiece(Board.C, y, color, Board.MAGICIAN);
                     createPiece(Board.D, y, color, Board.QUEEN);
                     createPiece(Board.E, y, color, Board.KING);
                     createPiece(Board.F, y, color, Board.MAGICIAN);
                     createPiece(Board.G, y, color, Board.KAMIKAZE);
                     createPiece(Board.H, y, color, Board.GIANT);

              }
       }

       // Others
       public void setPiece(Piece p) {
              // The slot comes from the piece's own position, so that position must be updated
              // before storing; any piece already in the slot is replaced.
              this.pieces[p.getPosition().getID()] = p;
       }

       public Piece getPiece(Position p) {
              return this.pieces[p.getID()];
       }
       public Piece getPiece(int id) {
              return this.pieces[id];
       }

       public void createPiece(int x, int y, int color, int type) {
              Position p = new Position(x, y);
              switch (type) {
                     case ROOK: setPiece(new Rook(p, color)); break;
                     case KNIGHT: setPiece(new Knight(p, color)); break;
                     case BISHOP: setPiece(new Bishop(p, color)); break;
                     case QUEEN: setPiece(new Queen(p, color)); break;
                     case KING: setPiece(new King(p, color)); break;
                     case Board.NWAP: setPiece(new Nwap(p, color)); break;
                     case Board.MAGICIAN: setPiece(new Magician(p, color)); break;
                     case Board.GIANT: setPiece(new Giant(p, color)); break;
                     case Board.KAMIKAZE: setPiece(new Kamikaze(p, color)); break;
                     default: setPiece(new Pawn(p, color));
              }
       }

       public Position getSelected() {
              return selected;
       }
       public Piece getSelectedPiece() {
              return getPiece(selected.getID());
       }
       public void setSelected(Position p) {
              // A copy is stored, so later changes to the caller's Position do not move the
              // selection.
              this.selected = new Position(p.getX(), p.getY());
       }

       /**
        * origin must hold a piece. setPosition lets a Magician move its copy too. The piece is
        * written to arrival first, replacing any captured piece, and then origin is emptied. If
        * origin equals arrival, the piece is removed.
        */
       public void movePiece(Position origin, Position arrival) {
              Piece p = getPiece(origin);
              p.setPosition(arrival);
              setPiece(p);
              killPiece(origin.getID());
       }

       public void killPiece(int id) {
              this.pieces[id] = null;
       }

       /**
        * Replaces the selected piece with a new one of the same colour on the selected square:
        * ROOK, KNIGHT and BISHOP give those pieces, anything else gives a Queen. It must be called
        * before the piece is moved away.
        */
       public void mutationOfSelectedPiece(int mutation) {
              int color = getSelectedPiece().getColor();
              switch (mutation) {
                     case Board.ROOK: setPiece(new Rook(this.selected, color)); break;
                     case Board.KNIGHT: setPiece(new Knight(this.selected, color)); break;
                     case Board.BISHOP: setPiece(new Bishop(this.selected, color)); break;
                     default: setPiece(new Queen(this.selected, color));
              }
       }


       // Les fonctions de test >>

       // Is the pos on the board and free
       public boolean isFree(Position p) {
              // isCorrect is checked first so getPiece never indexes with an off-board row;
              // off-board squares count as not free.
              return p.isCorrect() && getPiece(p) == null;
       }

       public boolean isEnemy(Position arrival, Position origin) {
              // False for an empty or off-board arrival; origin must hold a piece, since its
              // colour is read.
              return arrival.isCorrect() && !isFree(arrival) && (this.getPiece(arrival).getColor() != this.getPiece(origin).getColor());
       }

       public boolean isKing(Position p) {
              if (p.isCorrect() && !isFree(p)) {
                     if (this.getPiece(p).getClass() == King.class) {
                            return true;
                     }
              }
              return false;
       }

       public boolean isRook(Position p) {
              if (p.isCorrect() && !isFree(p)) {
                     if (this.getPiece(p).getClass() == Rook.class) {
                            return true;
                     }
              }
              return false;
       }

       public boolean isPawn(Position p) {
              if (p.isCorrect() && !isFree(p)) {
                     // Exact class comparison, so subclasses never match: a Kamikaze or a Nwap is
                     // not a Pawn here.
                     if (this.getPiece(p).getClass() == Pawn.class) {
                            return true;
                     }
              }
              return false;
       }

       public boolean isNwap(Position p) {
              if (p.isCorrect() && !isFree(p)) {
                     if (this.getPiece(p).getClass() == Nwap.class) {
                            return true;
                     }
              }
              return false;
       }

       public boolean isKamikaze(Position p) {
              if (p.isCorrect() && !isFree(p)) {
                     if (this.getPiece(p).getClass() == Kamikaze.class) {
                            return true;
                     }
              }
              return false;
       }

       public boolean isMagician(Position p) {
              if (p.isCorrect() && !isFree(p)) {
                     if (this.getPiece(p).getClass() == Magician.class) {
                            return true;
                     }
              }
              return false;
       }

}
