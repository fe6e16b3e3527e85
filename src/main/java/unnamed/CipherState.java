/*
 * Plain holder of long words that the round implementations in this package share, with no
 * methods, constructor or initialisers.
 */
package unnamed;

/**
 * The shared words that the cipher rounds read and overwrite in place; each is a word of parallel
 * bit lanes.
 */
final class CipherState {
  /**
   * Every field starts at zero and keeps its value between rounds on the same instance, so one
   * instance carries one computation from round to round. Upper- and lower-case names are distinct
   * fields in Java, so A and a are separate words.
   */
  long A, a, aA, aa, aB, ab, aC, ac, aD, ad, aE, ae, aF, af, ag, aH, ah, aI, ai, aJ, aj, aK;
  long ak, aL, al, aM, am, aN, an, aO, ao, aP, ap, aQ, aq, aR, ar, aS, as, aT, at, aU, au;
  long aV, av, aW, aw, aX, ax, aY, ay, aZ, az, B, b, bA, ba, bB, bb, bC, bc, bD, bd, bE, be;
  long bF, bf, bG, bg, bH, bh, bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bn, bO, bo, bP;
  long bp, bQ, bq, bR, br, bS, bs, bT, bt, bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz;
  long C, c, cA, ca, cB, cb, cC, cc, cD, cd, cE, ce, cF, cf, cG, cg, ch, ci, cj, ck, cl, cm;
  long cn, co, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, D, d, E, e, F, f, G, g, H, h, I;
  /**
   * The numbered words are declared in text order, so slice10 comes right after slice1 and
   * slice100 right after slice10. Look a word up by its full name, not by numeric position.
   */
  long i, J, j, K, k, L, l, M, m, N, n, O, o, P, p, Q, q, R, r, S, s, slice0, slice1, slice10;
  long slice100, slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108;
  long slice11, slice110, slice111, slice112, slice113, slice114, slice115, slice116, slice117;
  long slice118, slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126;
  long slice127, slice128, slice129, slice13, slice130, slice131, slice132, slice133, slice134;
  long slice135, slice136, slice137, slice138, slice139, slice14, slice140, slice141, slice142;
  long slice143, slice144, slice145, slice146, slice147, slice149, slice15, slice150, slice151;
  long slice152, slice153, slice154, slice155, slice157, slice158, slice159, slice16, slice160;
  long slice161, slice162, slice163, slice164, slice17, slice18, slice19, slice2, slice20;
  long slice21, slice22, slice23, slice24, slice25, slice26, slice27, slice28, slice29, slice3;
  long slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice4;
  long slice40, slice41, slice42, slice44, slice45, slice47, slice48, slice49, slice5, slice50;
  long slice52, slice53, slice54, slice56, slice57, slice58, slice59, slice6, slice60, slice61;
  long slice62, slice63, slice64, slice65, slice66, slice67, slice68, slice69, slice7, slice70;
  long slice71, slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79, slice8;
  long slice80, slice81, slice82, slice84, slice85, slice86, slice87, slice88, slice89, slice9;
  long slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98, slice99, T;
  /**
   * Fields are package-private and unsynchronised. Two threads sharing one instance would
   * overwrite each other's words, so each computation needs its own CipherState.
   */
  long t, U, u, V, v, W, w, X, x, Y, y, Z, z;
}
