/*
 * Applies one fixed round of bitwise logic to the fields of a shared CipherState, reading and
 * overwriting them in place. Every step is an AND, OR, XOR or AND-NOT of two fields, with no
 * shifts or arithmetic. Each bit position of every field therefore depends only on the same bit
 * position of the values read, so all bit lanes are computed side by side. Many fields serve first
 * as scratch values and later as results, so the statement order decides which version of a field
 * each step sees, and moving a line changes the outcome. Each call to transform starts from
 * whatever the previous call left in the state.
 */
package unnamed;

/**
 * Keeps no values of its own. All reads and writes go to the CipherState held in state, so any
 * other holder of that same object sees every update.
 */
final class CipherRound implements BlockTransform {
  final CipherState state;

  /**
   * Stores the reference with no null check. A null state only fails later, with a
   * NullPointerException on the first field access in transform.
   */
  CipherRound(CipherState state){ this.state = state; }

  // Updates the shared state in place with a fixed boolean network; the arrays are not read or written here.
  @Override
  public void transform(byte[] input, byte[] output) {
    state.ap &= ~state.I;
    state.ap ^= state.bJ;
    state.ap |= state.bb;
    state.ap ^= state.ar;
    // The finished ap passes through am into T. This chain must run before ap is reassigned as
    // scratch further down, or T would absorb a different value.
    state.am ^= state.ap;
    state.T ^= state.am;
    state.bk |= state.c;
    state.bk ^= state.aQ;
    state.bk |= state.I;
    state.bk ^= state.bW;
    // aS is built from bk, masked by k, and folded into R. Only after that are bk and aS reused as
    // temporaries.
    state.aS ^= state.bk;
    state.aS &= state.k;
    state.aS ^= state.bL;
    state.R ^= state.aS;
    state.aA ^= state.bm;
    state.E ^= state.aA;
    // aA is reused here. Its value from the XOR just above only reaches E, and from now on aA
    // holds E AND a.
    state.aA = state.E & state.a;
    state.bm = state.ak & ~state.aA;
    state.aS = state.ak & state.aA;
    state.bL = state.ak & state.aA;
    state.bL = state.ac & ~state.bL;
    state.bk = state.ac & state.aA;
    // Since aA is E AND a, this leaves a AND NOT E. For example, a = 1100 and E = 1010 give aA =
    // 1000 and bW = 0100.
    state.bW = state.a & ~state.aA;
    state.aQ = state.ak & ~state.bW;
    state.am = state.ak & ~state.bW;
    state.am ^= state.E;
    state.ap = state.ak & ~state.bW;
    state.ap ^= state.aA;
    state.ap |= state.ac;
    // bW is narrowed to ak AND NOT bW only after aQ, am and ap have read its earlier value.
    state.bW = state.ak & ~state.bW;
    state.ar = state.E | state.ce;
    state.ar ^= state.ch;
    state.ar ^= state.M;
    state.bJ = state.be & ~state.E;
    state.bJ &= state.M;
    state.bJ ^= state.ch;
    state.bJ &= ~state.g;
    state.bJ ^= state.ar;
    state.ar = state.ce & ~state.E;
    state.ar ^= state.ah;
    state.ar &= state.M;
    state.aT = state.E | state.a;
    state.aJ = state.ak & ~state.aT;
    // ak AND NOT aT shares no bits with aT, so this XOR acts as OR and aJ becomes ak OR E OR a.
    // The next step keeps only the bits of ac outside that set.
    state.aJ ^= state.aT;
    state.aJ = state.ac & ~state.aJ;
    state.bh = state.ak & state.aT;
    state.bh ^= state.E;
    state.bk ^= state.bh;
    state.bk |= state.M;
    state.bh = state.ac & state.bh;
    state.cg = state.aT | state.ac;
    state.bm ^= state.aT;
    // aT still holds E OR a when cg and bm read it. It is reassigned here only after those reads.
    state.aT = state.bm ^ state.ac;
    state.s = state.E & ~state.a;
    state.bW ^= state.s;
    state.bW &= ~state.ac;
    state.bW ^= state.bX;
    state.bA = state.s ^ state.ak;
    state.bh ^= state.bA;
    state.bA = state.s & ~state.ac;
    state.bA ^= state.bm;
    state.bA |= state.M;
    state.aS ^= state.s;
    state.bm = state.ak & state.s;
    state.bm ^= state.aA;
    state.bm = state.ac & ~state.bm;
    state.bm ^= state.aS;
    state.bm &= ~state.M;
    state.bm ^= state.aT;
    state.s = state.ak & state.s;
    // aT now changes from E OR a to E XOR a, after s has been folded with ak. The later steps that
    // mix ak and ac with aT see this new value.
    state.aT = state.E ^ state.a;
    state.s ^= state.aT;
    state.ap ^= state.s;
    state.ap &= ~state.M;
    state.aS = state.ak & state.aT;
    state.aS ^= state.aA;
    state.aV = state.ak & ~state.aT;
    state.aV ^= state.aA;
    state.aA = state.ai & ~state.E;
    // XORing ai with ai AND NOT E leaves ai AND E. For example, ai = 1110 and E = 0110 give 1000
    // after the first step and 0110 after this one.
    state.aA ^= state.ai;
    state.aA &= state.M;
    // Together with the next two steps this forms a bitwise selector. Where g is 1 the bit becomes
    // E, and where g is 0 it keeps the value from before the first XOR, because E is XORed in
    // twice and cancels.
    state.aA ^= state.E;
    state.aA &= ~state.g;
    state.aA ^= state.E;
    state.aA = state.o & ~state.aA;
    state.bR = state.a & ~state.E;
    state.bO = state.ak & state.bR;
    state.ao = state.ac & ~state.bO;
    state.ao ^= state.am;
    state.ao |= state.M;
    state.ao ^= state.bh;
    state.bO = state.ac & state.bO;
    state.bO ^= state.aV;
    state.aV = state.ak & state.bR;
    state.aV ^= state.aT;
    state.bL ^= state.aV;
    state.bL |= state.M;
    state.aV = state.ak & state.bR;
    // ak AND bR XOR bR leaves bR AND NOT ak. This is the complement, within bR, of the value
    // computed two steps earlier.
    state.aV ^= state.bR;
    state.aV = state.ac & state.aV;
    state.aV ^= state.s;
    state.bA ^= state.aV;
    state.bA &= state.U;
    state.bA ^= state.ao;
    // br changes here, and cf, ay and bA immediately read the new br. Any step placed above this
    // one would see the old value.
    state.br ^= state.bA;
    state.cf |= state.br;
    state.ay = state.ay & ~state.br;
    state.bA = state.br | state.cb;
    state.ao = state.ac & state.bR;
    state.ao ^= state.bX;
    state.ao &= ~state.M;
    state.ao ^= state.bO;
    state.ao = state.U & ~state.ao;
    state.ao ^= state.bm;
    state.j ^= state.ao;
    // ao is reused for j AND bE. The first two results derived from it both keep only the bits
    // outside bl, and the following XOR folds that value into bH.
    state.ao = state.j & state.bE;
    state.bm = state.ao & ~state.bl;
    state.bO = state.ao & ~state.bl;
    state.bH ^= state.ao;
    state.ao = state.j & ~state.bE;
    state.bX = state.ao & ~state.bl;
    // ao AND NOT bl XOR ao equals ao AND bl. For example, ao = 0110 and bl = 0011 give 0100 and
    // then 0010.
    state.bX ^= state.ao;
    state.aV = state.ao ^ state.bl;
    state.s = state.aL & ~state.aV;
    state.aT = state.aL & state.aV;
    state.aT ^= state.bH;
    state.ao = state.ao & state.aL;
    state.ao ^= state.bX;
    state.bX = state.bE ^ state.j;
    state.bH = state.bX & ~state.aL;
    state.bV = state.bX ^ state.bV;
    state.bh = state.aL & state.bV;
    state.am = state.aL & ~state.bV;
    state.am ^= state.j;
    state.aw = state.bE | state.j;
    // aw is bE OR j, so clearing j's bits leaves bE AND NOT j. The same value is recomputed into
    // bV further down.
    state.bu = state.aw & ~state.j;
    state.bN = state.aL | state.bu;
    state.bN ^= state.aV;
    state.ci ^= state.bu;
    state.bu = state.ci & state.aL;
    state.bu ^= state.j;
    state.ci = state.ci & state.aL;
    state.bm ^= state.aw;
    state.ci = state.bm ^ state.ci;
    state.aI ^= state.aw;
    state.aI &= ~state.aL;
    state.bm = state.j & ~state.bl;
    state.bm ^= state.bE;
    state.bm &= ~state.aL;
    state.bm ^= state.bV;
    state.bV = state.bE & ~state.j;
    state.bO ^= state.bV;
    state.s ^= state.bO;
    state.bO = state.bV & ~state.bl;
    state.bO ^= state.aw;
    state.bh ^= state.bO;
    state.bH ^= state.bO;
    state.bV &= ~state.bl;
    state.bV ^= state.j;
    state.cc ^= state.bV;
    state.bV = state.j ^ state.bl;
    state.bV |= state.aL;
    state.bV ^= state.bX;
    state.aQ ^= state.bR;
    state.aQ &= state.ac;
    state.aQ ^= state.aS;
    state.ap ^= state.aQ;
    // Another bitwise selector over these three steps. Where M is 1 the XOR with bw cancels and
    // leaves bw. Where M is 0 the result is bw XOR E XOR bw, which is E.
    state.aQ = state.bw ^ state.E;
    state.aQ &= ~state.M;
    state.aQ ^= state.bw;
    state.aQ |= state.g;
    state.bw = state.ai & ~state.E;
    state.an ^= state.bw;
    state.an |= state.g;
    state.aS = state.bw & state.M;
    state.aS ^= state.ch;
    state.aS |= state.g;
    state.aS ^= state.bw;
    state.aS &= state.o;
    state.aS ^= state.bJ;
    state.aS ^= state.H;
    // aS is final for this call after its XOR with H. From here it gates ci and cc and drives the
    // network over P, af and d below.
    state.ci &= ~state.aS;
    state.ci ^= state.bH;
    state.bH = state.aS & ~state.P;
    state.bJ = state.af & state.bH;
    // bJ takes af AND bH before bH itself absorbs af. Swapping these two steps would change bJ.
    state.bH ^= state.af;
    state.n ^= state.bH;
    state.cc |= state.aS;
    state.bH = state.P | state.aS;
    state.bw = state.af & ~state.bH;
    state.bw ^= state.aS;
    state.bw &= state.d;
    state.ch = state.af & state.bH;
    state.bR = state.af & ~state.bH;
    state.bX = state.d & ~state.bR;
    state.bX ^= state.by;
    state.by = state.bH & ~state.aS;
    state.bO = state.bH ^ state.af;
    state.aw = state.d | state.bO;
    state.bB = state.bH ^ state.bB;
    state.bw ^= state.bB;
    state.bB = state.aS & state.P;
    state.aV = state.d | state.bB;
    state.aW = state.bB ^ state.af;
    state.aW ^= state.d;
    state.bI = state.aS & ~state.bB;
    state.bJ ^= state.bI;
    state.au ^= state.bI;
    state.au |= state.d;
    state.au ^= state.af;
    state.bU ^= state.bI;
    state.bI = state.d & ~state.bU;
    // bc is P XOR aS. It feeds ch and bZ, and then is narrowed twice by af in opposite senses.
    state.bc = state.P ^ state.aS;
    state.ch ^= state.bc;
    state.ch |= state.d;
    state.bZ = state.af & state.bc;
    state.bZ ^= state.bB;
    state.bZ &= ~state.d;
    state.bZ ^= state.bU;
    state.bU = state.af & state.bc;
    state.bU ^= state.by;
    state.bU = state.d & ~state.bU;
    state.bc = state.af & ~state.bc;
    state.bc ^= state.bH;
    state.bc |= state.d;
    state.bc ^= state.bR;
    state.aB ^= state.aS;
    state.ch ^= state.aB;
    state.bx ^= state.aB;
    state.bu |= state.aS;
    state.bu ^= state.ao;
    state.ao = state.d & ~state.aS;
    state.ao ^= state.bJ;
    state.s &= ~state.aS;
    state.s ^= state.aT;
    state.am &= ~state.aS;
    state.am ^= state.bV;
    state.bV = state.af & ~state.aS;
    // af AND NOT aS shares no bits with aS, so the XOR equals af OR aS.
    state.bV ^= state.aS;
    state.bU ^= state.bV;
    state.bV |= state.d;
    state.bh &= ~state.aS;
    state.bh ^= state.bm;
    state.aI |= state.aS;
    state.aI ^= state.bN;
    state.bN = state.ax & ~state.E;
    state.bN ^= state.ah;
    state.ah = state.bN & state.M;
    state.at ^= state.bN;
    state.bN = state.be & ~state.E;
    state.bN ^= state.ce;
    state.ah ^= state.bN;
    state.ah |= state.g;
    state.ax = state.ax & ~state.E;
    state.ax ^= state.be;
    state.ax &= state.M;
    state.ce = state.E ^ state.ak;
    state.cg ^= state.ce;
    state.bL ^= state.cg;
    state.aJ ^= state.ce;
    state.bk ^= state.aJ;
    state.bk = state.U & ~state.bk;
    state.bk ^= state.ap;
    state.l ^= state.bk;
    state.bk = state.E | state.ai;
    state.bk ^= state.aO;
    state.ar ^= state.bk;
    state.ax ^= state.bk;
    state.ah ^= state.ax;
    state.ax = state.E | state.ai;
    state.ax ^= state.w;
    state.ax &= ~state.M;
    state.ax |= state.g;
    state.ax ^= state.ar;
    state.ax = state.o & ~state.ax;
    state.ar = state.E | state.be;
    state.ar &= state.M;
    state.ar ^= state.bN;
    state.aQ ^= state.ar;
    state.aA ^= state.aQ;
    state.D ^= state.aA;
    // aA is reassigned to T XOR D only after D has absorbed the old aA. The old value reaches
    // nothing else.
    state.aA = state.T ^ state.D;
    state.aR |= state.D;
    state.aR ^= state.av;
    state.av = state.aR & ~state.br;
    state.aR = state.br & ~state.aR;
    state.bj &= ~state.D;
    state.bj ^= state.bg;
    state.av ^= state.bj;
    state.I ^= state.av;
    state.aR ^= state.bj;
    state.bT ^= state.aR;
    state.bP &= ~state.D;
    state.bP ^= state.aH;
    state.aH = state.bP & ~state.br;
    state.bP = state.br & ~state.bP;
    state.aR = state.T & ~state.D;
    state.bj = state.aR & ~state.L;
    state.av = state.aR & ~state.L;
    state.bg = state.T & state.D;
    state.aQ = state.D & ~state.bg;
    state.ar = state.L | state.aQ;
    state.bN = state.D | state.T;
    // D OR T with D's bits removed leaves T AND NOT D, the same value aR was given a few steps
    // earlier.
    state.bN &= ~state.D;
    state.bd |= state.D;
    state.bd ^= state.bq;
    state.aH ^= state.bd;
    // ak changes only after every step that needs its old value. From here on, ak feeds nothing
    // else in this call.
    state.ak ^= state.aH;
    state.bP = state.bd ^ state.bP;
    state.aa ^= state.bP;
    state.bP = state.D & ~state.T;
    state.bs = state.E ^ state.bs;
    state.aq ^= state.bs;
    state.aq &= ~state.M;
    state.aq ^= state.bW;
    state.aq &= state.U;
    state.aq ^= state.bL;
    // aj absorbs aq and is then read at once by aq, bL, bW and bs. Most of the following network
    // over p, F and x depends on this new aj.
    state.aj ^= state.aq;
    state.aq = state.F | state.aj;
    state.bL = state.p & ~state.aj;
    state.bW = state.p & ~state.aj;
    state.bs = state.p & state.aj;
    state.bs = state.F & ~state.bs;
    state.bD ^= state.aj;
    state.bd = state.aj & ~state.x;
    state.aH = state.p & state.bd;
    // bd is aj AND NOT x, so removing it from aj leaves aj AND x, the same value ap receives a few
    // steps later.
    state.bq = state.aj & ~state.bd;
    state.bk = state.F & ~state.bq;
    state.aO = state.p & ~state.bd;
    // p AND NOT bd shares no bits with bd, so the XOR makes aO equal to p OR bd.
    state.aO ^= state.bd;
    state.ap = state.aj & state.x;
    state.aJ = state.ap ^ state.p;
    state.aq ^= state.aJ;
    state.aJ &= state.F;
    state.ce = state.p & state.aj;
    state.cg = state.p & ~state.aj;
    state.cg &= state.F;
    state.cg ^= state.bK;
    state.cg = state.h & ~state.cg;
    state.bK = state.p & ~state.aj;
    state.bK ^= state.bd;
    state.bd = state.p & state.aj;
    state.bd ^= state.ap;
    state.bm = state.bd & state.F;
    state.aT = state.bd & ~state.F;
    // bd AND NOT F XOR bd equals bd AND F. For example, bd = 1100 and F = 1010 give 0100 and then
    // 1000.
    state.aT ^= state.bd;
    state.aT = state.h & state.aT;
    state.aT |= state.N;
    state.bd = state.p & state.aj;
    state.bJ = state.p & ~state.aj;
    state.bJ ^= state.ap;
    state.bJ &= state.F;
    state.bJ ^= state.bD;
    state.bJ = state.h & state.bJ;
    state.bD = state.x ^ state.aj;
    state.bd ^= state.bD;
    state.bd &= ~state.F;
    state.bd ^= state.bK;
    state.ap = state.p & ~state.bD;
    state.ap &= state.F;
    state.bL ^= state.bD;
    state.bm ^= state.bL;
    state.bm = state.h & state.bm;
    state.bm ^= state.aq;
    state.aJ ^= state.bD;
    state.bG ^= state.aJ;
    state.aJ = state.aj & ~state.bg;
    state.bD = state.x & ~state.aj;
    state.aq = state.F & ~state.bD;
    state.aq ^= state.bK;
    state.aq = state.h & state.aq;
    state.bW ^= state.bD;
    state.bK = state.F & ~state.bW;
    state.bK ^= state.bq;
    state.aq ^= state.bK;
    state.aq &= ~state.N;
    state.aq ^= state.bm;
    // Y receives the finished aq. The same aq value is not read again in this call, and aq is
    // reassigned as scratch soon after.
    state.Y ^= state.aq;
    state.bW = state.F & ~state.bW;
    state.bW ^= state.aO;
    state.cg ^= state.bW;
    state.bW = state.bD | state.aj;
    state.ce ^= state.bW;
    state.bs ^= state.ce;
    state.bs = state.h & state.bs;
    state.bs ^= state.bk;
    state.bs |= state.N;
    state.bs ^= state.bG;
    state.bs ^= state.C;
    state.aH ^= state.bW;
    state.ap = state.aH ^ state.ap;
    state.bJ ^= state.ap;
    state.bJ &= ~state.N;
    state.bJ ^= state.cg;
    // ac is updated here. Its earlier reads near the top used the old value, and the reads by
    // a-related steps further down use this one.
    state.ac = state.bJ ^ state.ac;
    state.bJ = state.p & state.bD;
    // p AND bD XOR bD leaves bD AND NOT p, which h then masks with AND-NOT.
    state.bJ ^= state.bD;
    state.bJ = state.h & ~state.bJ;
    state.bJ ^= state.bd;
    state.aT = state.bJ ^ state.aT;
    state.G ^= state.aT;
    state.be = state.be & ~state.E;
    state.be = state.ai ^ state.be;
    state.be &= state.M;
    state.be |= state.g;
    state.be ^= state.at;
    state.ax ^= state.be;
    // ad is updated and read at once to clear bits of W and to rebuild aN. Both use the new ad.
    state.ad ^= state.ax;
    state.W &= ~state.ad;
    state.aN = state.ad & ~state.aN;
    state.ax = state.E | state.ai;
    state.ax = state.M & ~state.ax;
    state.an ^= state.ax;
    state.an = state.o & state.an;
    state.an ^= state.ah;
    // Z absorbs an, and bM reads the new Z immediately. Z, f, B and br then drive the block of
    // steps that follows.
    state.Z ^= state.an;
    state.bM ^= state.Z;
    state.an = state.f | state.Z;
    state.ah = state.B | state.an;
    state.ah |= state.br;
    state.an |= state.B;
    state.ax = state.Z & ~state.f;
    state.be = state.ax & ~state.B;
    state.at = state.ax & ~state.br;
    state.aT = state.ax ^ state.B;
    state.aT ^= state.br;
    state.bJ = state.Z & ~state.ax;
    state.bd = state.br | state.bJ;
    state.bd ^= state.Z;
    state.bD = state.bJ ^ state.B;
    state.bD &= ~state.br;
    state.bD ^= state.cb;
    state.an = state.bJ ^ state.an;
    state.an &= ~state.br;
    state.an ^= state.Z;
    state.bJ = state.ax & ~state.B;
    state.cb = state.B | state.ax;
    state.ay ^= state.cb;
    state.cb = state.Z & ~state.B;
    state.cg = state.Z & state.f;
    state.ap = state.f ^ state.Z;
    state.aH = state.ap & ~state.B;
    state.aH = state.cg ^ state.aH;
    state.cf ^= state.aH;
    state.aH = state.ap & ~state.B;
    state.aH ^= state.ax;
    state.cb = state.ap ^ state.cb;
    state.cb |= state.br;
    state.ax = state.f & ~state.Z;
    state.cg = state.B | state.ax;
    state.cg = state.ap ^ state.cg;
    state.cb = state.cg ^ state.cb;
    state.cg = state.B | state.ax;
    state.cg = state.f ^ state.cg;
    state.bW = state.br | state.cg;
    state.at = state.cg ^ state.at;
    state.cg = state.ax | state.Z;
    state.bG = state.cg & ~state.B;
    state.bA = state.bG ^ state.bA;
    state.ah = state.bG ^ state.ah;
    state.bG = state.cg & ~state.B;
    state.bG = state.Z ^ state.bG;
    state.bW = state.bG ^ state.bW;
    state.bG = state.cg & ~state.B;
    state.bG = state.ap ^ state.bG;
    state.bG = state.br | state.bG;
    state.bJ = state.cg ^ state.bJ;
    state.bG = state.bJ ^ state.bG;
    state.bJ = state.ax & ~state.B;
    state.bJ = state.ap ^ state.bJ;
    state.bJ = state.br | state.bJ;
    state.bJ = state.bM ^ state.bJ;
    state.be = state.ax ^ state.be;
    state.be = state.be ^ state.br;
    // b and r are read here before either is overwritten further down. Their old values reach only
    // z and, through it, H and aC.
    state.b = state.r & ~state.b;
    state.z = state.b & ~state.z;
    state.z = state.H & ~state.z;
    state.aC ^= state.z;
    state.aC |= state.al;
    state.aC = state.aZ ^ state.aC;
    // m absorbs aC and then drives the block over e, bi, bQ, K and u that follows.
    state.m ^= state.aC;
    state.aC = state.m & ~state.aX;
    state.aC &= ~state.K;
    state.aZ = state.m & state.e;
    state.aZ ^= state.u;
    state.z = state.e ^ state.m;
    state.H = state.m & ~state.bi;
    state.H ^= state.bi;
    state.H |= state.K;
    state.b = state.m & state.e;
    state.b ^= state.as;
    state.as = state.m & ~state.bQ;
    state.as ^= state.bi;
    state.r = state.as | state.K;
    state.r ^= state.z;
    state.as |= state.K;
    state.as ^= state.b;
    state.as |= state.C;
    state.b = state.m & ~state.u;
    state.b ^= state.aU;
    state.H ^= state.b;
    state.ba = state.m & state.ba;
    state.ba = state.K | state.ba;
    state.b = state.m & ~state.e;
    state.b ^= state.bQ;
    state.ba = state.b ^ state.ba;
    state.as = state.ba ^ state.as;
    state.bz = state.m & ~state.bz;
    state.bz ^= state.aX;
    state.aC = state.bz ^ state.aC;
    state.bz = state.m & ~state.bQ;
    state.bz &= ~state.K;
    state.bz ^= state.aZ;
    state.bz &= ~state.C;
    state.bz ^= state.r;
    state.bQ = state.m & state.bQ;
    state.bQ ^= state.bi;
    state.az ^= state.bQ;
    state.az |= state.C;
    state.az ^= state.H;
    state.H = state.ag & ~state.az;
    state.H = state.as ^ state.H;
    // al is updated here and is read from this point on in many of the following steps.
    state.al ^= state.H;
    state.H = state.F & ~state.al;
    state.bi = state.N & ~state.H;
    state.r = state.H ^ state.N;
    state.r &= ~state.ad;
    state.aZ = state.N & state.H;
    state.aZ &= ~state.ad;
    state.aZ ^= state.H;
    state.aX = state.F & ~state.H;
    state.ba = state.N & ~state.aX;
    state.ba ^= state.aX;
    state.aX = state.N & ~state.aX;
    state.aX |= state.ad;
    state.b = state.N & ~state.H;
    state.aU = state.al ^ state.F;
    state.z = state.N & state.aU;
    state.z ^= state.H;
    state.bM = state.N & state.aU;
    state.ap = state.aU ^ state.N;
    state.ap &= ~state.ad;
    state.bi ^= state.aU;
    state.aX ^= state.bi;
    state.aU = state.N & ~state.aU;
    state.aU ^= state.H;
    state.W ^= state.aU;
    state.W = state.V & ~state.W;
    state.aU = state.al & state.F;
    state.aU = state.N & state.aU;
    state.aU ^= state.F;
    state.aU |= state.ad;
    state.H = state.N & ~state.al;
    state.aU ^= state.H;
    state.bu = state.al & ~state.bu;
    state.bu = state.am ^ state.bu;
    state.m ^= state.bu;
    state.ci &= ~state.al;
    state.ci = state.aI ^ state.ci;
    // E changes for the second time in this call. Every read of E after this step, starting with
    // the mixing with ai, sees the new value.
    state.E ^= state.ci;
    state.ci = state.al | state.F;
    state.bo ^= state.ci;
    state.bu = state.ad & ~state.bo;
    state.bu ^= state.ba;
    state.bu = state.V & ~state.bu;
    state.bo |= state.ad;
    state.am = state.ad & ~state.ci;
    state.am ^= state.bi;
    state.am = state.V & state.am;
    state.bi = state.N & state.al;
    state.bh = state.al & ~state.bh;
    state.bh = state.aI ^ state.bh;
    state.A ^= state.bh;
    state.bh = state.Y & state.A;
    state.aI = state.I ^ state.A;
    state.H = state.I & state.A;
    state.cg = state.I & ~state.A;
    state.bk = state.A | state.cg;
    state.ce = state.A & ~state.I;
    state.aO = state.A | state.I;
    state.aq = state.N & ~state.al;
    state.aq ^= state.al;
    state.bm = state.aq & ~state.ad;
    state.cc = state.al & state.cc;
    state.cc = state.s ^ state.cc;
    state.O ^= state.cc;
    state.bt ^= state.al;
    state.aN ^= state.bt;
    state.ap ^= state.bt;
    state.ap &= state.V;
    state.ap ^= state.aN;
    state.aN = state.al & ~state.F;
    state.bM ^= state.aN;
    state.r ^= state.bM;
    state.W ^= state.r;
    state.bv ^= state.aN;
    state.bv &= ~state.ad;
    state.bv ^= state.z;
    state.bv &= state.V;
    state.bv ^= state.aZ;
    state.bv |= state.aL;
    state.bi ^= state.aN;
    state.bi = state.V & ~state.bi;
    state.bi ^= state.aX;
    state.bv ^= state.bi;
    // i receives the combined bv, and bv is then rebuilt from N and aN.
    state.i ^= state.bv;
    state.bv = state.N & state.aN;
    state.bv ^= state.aN;
    state.bv &= ~state.ad;
    state.bv ^= state.ci;
    state.bu ^= state.bv;
    state.bu &= ~state.aL;
    state.bu ^= state.W;
    state.bu ^= state.ag;
    state.b ^= state.aN;
    state.bm = state.b ^ state.bm;
    state.am ^= state.bm;
    state.aN = state.F | state.aN;
    state.bm = state.aN ^ state.N;
    state.bm &= ~state.ad;
    state.bm ^= state.aq;
    state.bm = state.V & ~state.bm;
    state.bm ^= state.aU;
    state.bm |= state.aL;
    state.bm ^= state.ap;
    // ai is updated. The following steps pair it with E, which is already updated, and with bs.
    state.ai ^= state.bm;
    state.bm = state.E | state.ai;
    // E OR ai XOR ai leaves E AND NOT ai. For example, E = 1010 and ai = 0110 give 1110 and then
    // 1000.
    state.bm ^= state.ai;
    state.ap = state.ai & ~state.E;
    state.aU = state.ai & ~state.bs;
    state.aq = state.ai & ~state.E;
    state.b = state.E | state.ai;
    state.W = state.ai & ~state.E;
    state.aN = state.N & state.aN;
    state.aN ^= state.ci;
    state.bo ^= state.aN;
    state.bo &= state.V;
    state.aN |= state.ad;
    state.aN ^= state.ba;
    state.bo ^= state.aN;
    state.bo &= ~state.aL;
    state.bo ^= state.am;
    // k absorbs bo here and is then read by the c and bb network below.
    state.k ^= state.bo;
    state.az &= ~state.ag;
    state.az ^= state.as;
    state.ab ^= state.az;
    state.az = state.D ^ state.ab;
    state.az &= ~state.L;
    state.as = state.ab & state.bg;
    state.as &= ~state.L;
    state.bo = state.ab & state.bP;
    state.bo ^= state.aA;
    state.bo &= ~state.L;
    state.am = state.ab & state.aA;
    // ab AND aA XOR aA leaves aA AND NOT ab.
    state.am ^= state.aA;
    state.aN = state.ab & ~state.D;
    state.aN &= state.L;
    state.ba = state.ab & ~state.T;
    state.bj ^= state.ba;
    state.bj &= state.aj;
    state.ba = state.ab & ~state.T;
    state.ba ^= state.aQ;
    state.bo ^= state.ba;
    state.bj ^= state.bo;
    state.bj |= state.h;
    state.bo = state.aR ^ state.ab;
    state.bo ^= state.L;
    state.ba = state.ab & ~state.D;
    // ab AND NOT D shares no bits with D, so the XOR gives D OR ab.
    state.ba ^= state.D;
    state.ci = state.ba & ~state.L;
    state.ci ^= state.aA;
    state.ba |= state.L;
    state.ba ^= state.ab;
    state.ba &= state.aj;
    state.ba ^= state.ci;
    state.bj ^= state.ba;
    // c is updated and read at once together with bT, cg, aI and k.
    state.c ^= state.bj;
    state.bj = state.c & ~state.bT;
    state.ba = state.c & ~state.bT;
    state.ci = state.cg & state.c;
    state.ci |= state.k;
    state.bv = state.c & ~state.bT;
    // c AND NOT bT XOR c leaves c AND bT.
    state.bv ^= state.c;
    state.bi = state.aI & ~state.c;
    state.aX = state.c & ~state.ce;
    state.aX &= ~state.k;
    state.aZ = state.ab & ~state.D;
    state.aZ ^= state.bg;
    state.av ^= state.aZ;
    state.av &= state.aj;
    state.aZ = state.ab & state.bg;
    state.aZ ^= state.aA;
    state.z = state.ab & state.T;
    state.aN = state.z ^ state.aN;
    state.aN &= state.aj;
    state.aN ^= state.as;
    state.aN |= state.h;
    state.z |= state.L;
    state.z ^= state.am;
    state.av ^= state.z;
    state.aR = state.ab & state.aR;
    state.aR ^= state.D;
    state.ar ^= state.aR;
    state.ar = state.aj & ~state.ar;
    state.bP ^= state.ab;
    state.aR = state.ab & ~state.bg;
    state.aR ^= state.bN;
    state.aR = state.L & ~state.aR;
    state.aR ^= state.aZ;
    state.aJ ^= state.aR;
    state.aN ^= state.aJ;
    // e absorbs aN, and the new e is read straight away with m, A and Y.
    state.e ^= state.aN;
    state.aN = state.m & state.e;
    state.aJ = state.e & state.A;
    state.aR = state.Y & state.aJ;
    state.bh ^= state.aJ;
    state.bN = state.e & ~state.A;
    state.z = state.e & ~state.bN;
    state.am = state.Y & ~state.z;
    state.as = state.Y & ~state.bN;
    state.r = state.Y & state.bN;
    state.bM = state.Y & state.bN;
    state.bt = state.Y & state.bN;
    state.bt ^= state.A;
    state.aR ^= state.bN;
    state.cc = state.Y & state.bN;
    state.bN = state.Y & ~state.bN;
    state.bN ^= state.A;
    state.s = state.Y & ~state.e;
    // Y AND NOT e shares no bits with e, so the XOR gives e OR Y.
    state.s ^= state.e;
    state.bK = state.A ^ state.e;
    state.as = state.bK ^ state.as;
    state.bq = state.Y & ~state.bK;
    state.bq ^= state.aJ;
    state.aJ = state.Y & state.bK;
    state.aJ = state.z ^ state.aJ;
    state.z = state.A | state.e;
    state.cc = state.z ^ state.cc;
    state.am = state.z ^ state.am;
    state.bL = state.Y & ~state.e;
    state.bL = state.bK ^ state.bL;
    state.aB = state.Y & ~state.e;
    state.aB = state.z ^ state.aB;
    state.z = state.A & ~state.e;
    state.bR = state.Y & state.z;
    state.bM = state.z ^ state.bM;
    state.bH = state.z | state.e;
    state.by = state.Y & state.bH;
    state.by = state.bK ^ state.by;
    state.bB = state.Y & state.bH;
    state.bB = state.A ^ state.bB;
    state.bY = state.ab & ~state.aQ;
    state.bY = state.aA ^ state.bY;
    state.bY |= state.L;
    state.bY = state.aZ ^ state.bY;
    state.ar = state.bY ^ state.ar;
    state.ar = state.ar & ~state.h;
    state.ar = state.av ^ state.ar;
    state.q ^= state.ar;
    state.ar = state.q & ~state.G;
    // q AND NOT G XOR G gives G OR q. For example, q = 0110 and G = 0011 give 0100 and then 0111.
    state.ar = state.G ^ state.ar;
    state.av = state.q & ~state.G;
    state.bY = state.G ^ state.q;
    state.aZ = state.q & state.G;
    state.aQ = state.ab & ~state.aQ;
    state.aQ = state.bg ^ state.aQ;
    state.az ^= state.aQ;
    state.aQ = state.aj & ~state.az;
    state.aQ = state.bo ^ state.aQ;
    state.az = state.aj & state.az;
    state.bo = state.T ^ state.ab;
    state.bo &= ~state.L;
    state.bo = state.bP ^ state.bo;
    state.az ^= state.bo;
    state.az &= ~state.h;
    state.az = state.aQ ^ state.az;
    // w absorbs az, and the new w is read at once in combinations with ai and E.
    state.w ^= state.az;
    state.az = state.ai | state.w;
    state.W = state.az ^ state.W;
    state.aQ = state.az & ~state.ai;
    state.aQ = state.E | state.aQ;
    state.bo = state.w & state.ai;
    state.bP = state.E | state.bo;
    state.bP = state.az ^ state.bP;
    state.bg = state.E | state.bo;
    state.aA = state.ai & ~state.bo;
    state.bC = state.aA ^ state.E;
    state.aq ^= state.w;
    state.aE = state.w ^ state.ai;
    state.aD = state.E | state.aE;
    state.aD ^= state.bo;
    state.aY = state.aE & ~state.E;
    state.aY = state.az ^ state.aY;
    state.az = state.w & ~state.ai;
    state.bg ^= state.az;
    state.ae = state.az & ~state.E;
    state.ae = state.ai ^ state.ae;
    state.bp = state.az & ~state.E;
    state.az &= ~state.E;
    state.az ^= state.aE;
    state.aK ^= state.bQ;
    state.aK = state.C | state.aK;
    state.aK = state.aC ^ state.aK;
    state.aC = state.ag & ~state.aK;
    state.aC = state.bz ^ state.aC;
    // X absorbs aC and is read next by bI, au, bU, bO, aw and bZ.
    state.X ^= state.aC;
    state.bI |= state.X;
    state.bI ^= state.aV;
    state.bI |= state.bE;
    state.au |= state.X;
    state.au ^= state.bx;
    state.bU |= state.X;
    state.bU ^= state.ao;
    state.bU &= ~state.bE;
    state.bO &= ~state.X;
    state.bO ^= state.aW;
    state.aw |= state.X;
    state.aw ^= state.bc;
    state.aw |= state.bE;
    state.aw ^= state.bO;
    state.o ^= state.aw;
    state.aw = state.o | state.E;
    state.bO = state.b & ~state.o;
    state.bZ |= state.X;
    state.bZ ^= state.ch;
    state.bI ^= state.bZ;
    // a is updated here. Every read below, starting with G AND NOT a, sees this value.
    state.a ^= state.bI;
    state.bI = state.G & ~state.a;
    state.bI = state.i & ~state.bI;
    state.bZ = state.ac & ~state.a;
    state.ch = state.ac & ~state.a;
    state.bc = state.ac & state.a;
    state.aW = state.ac & state.a;
    state.aW = state.E & ~state.aW;
    state.ao = state.ac & ~state.a;
    state.av &= state.a;
    state.bY &= ~state.a;
    state.bx = state.ac & ~state.a;
    state.bx &= state.E;
    state.aV = state.ac & ~state.a;
    state.n &= ~state.X;
    state.n = state.bX ^ state.n;
    state.n |= state.bE;
    state.n = state.au ^ state.n;
    // K absorbs n. Earlier reads of K used the old value.
    state.K ^= state.n;
    state.bV &= ~state.X;
    state.bV = state.bw ^ state.bV;
    state.bU ^= state.bV;
    // bb absorbs bU and then drives the long block over ce, I, c, k and A.
    state.bb ^= state.bU;
    state.bU = state.bb & state.ce;
    state.bU &= ~state.c;
    state.bV = state.ce ^ state.bb;
    state.bV |= state.c;
    state.bw = state.bb & state.I;
    state.bw = state.H ^ state.bw;
    state.H = state.bw & ~state.c;
    state.n = state.bb & state.bk;
    state.n |= state.c;
    state.au = state.bb & ~state.aO;
    state.au ^= state.aI;
    state.bi ^= state.au;
    state.bi &= ~state.k;
    state.bi = state.bU ^ state.bi;
    state.bU = state.bb & ~state.I;
    state.bU = state.aI ^ state.bU;
    state.n = state.bU ^ state.n;
    state.bU = state.bb & state.I;
    state.bU ^= state.I;
    state.bU |= state.c;
    state.cg = state.bb & state.cg;
    state.bV = state.cg ^ state.bV;
    state.bV |= state.k;
    state.cg = state.bb & state.I;
    state.cg = state.ce ^ state.cg;
    state.cg &= ~state.c;
    state.cg = state.bw ^ state.cg;
    state.cg &= ~state.k;
    state.cg = state.n ^ state.cg;
    state.n = state.c | state.bb;
    state.n = state.k & state.n;
    state.bw = state.bb & ~state.aI;
    state.bw ^= state.I;
    state.bX = state.c | state.bw;
    state.aC = state.bb & ~state.I;
    state.aC |= state.c;
    state.aC = state.bw ^ state.aC;
    state.aO = state.bb & ~state.aO;
    state.aO = state.ce ^ state.aO;
    state.bw = state.bb & state.ce;
    state.bw ^= state.A;
    state.bw |= state.c;
    state.bw = state.au ^ state.bw;
    state.aX = state.bw ^ state.aX;
    state.bw = state.bb & ~state.A;
    state.bw = state.aI ^ state.bw;
    state.bU = state.bw ^ state.bU;
    state.n = state.bU ^ state.n;
    state.bU = state.k | state.bU;
    state.bU = state.aC ^ state.bU;
    state.H = state.bw ^ state.H;
    state.H |= state.k;
    state.H = state.aO ^ state.H;
    state.aO = state.bb & ~state.ce;
    state.aO = state.I ^ state.aO;
    state.aO &= ~state.c;
    state.bV = state.aO ^ state.bV;
    state.bk = state.bb & state.bk;
    state.bk = state.ce ^ state.bk;
    state.bX = state.bk ^ state.bX;
    state.ci = state.bX ^ state.ci;
    state.ag = state.aK & ~state.ag;
    state.ag = state.bz ^ state.ag;
    // J absorbs ag, and the next steps read the new J.
    state.J ^= state.ag;
    state.cf |= state.J;
    state.cf ^= state.bD;
    state.cf &= state.R;
    state.an &= ~state.J;
    state.an = state.be ^ state.an;
    state.ax |= state.J;
    state.ax ^= state.aT;
    state.aT = state.t & ~state.J;
    state.be = state.t & ~state.aT;
    state.bD = state.d | state.be;
    state.ag = state.B | state.be;
    state.be = state.B | state.be;
    state.be = state.af & state.be;
    state.bz = state.aT & ~state.B;
    state.bz = state.aT ^ state.bz;
    state.bz = state.af & state.bz;
    state.cb &= ~state.J;
    state.cb = state.bW ^ state.cb;
    state.cf ^= state.cb;
    // g is updated after cf has collected its terms, and cf is then reused at once as scratch.
    state.g ^= state.cf;
    state.cf = state.g | state.bs;
    // g OR bs XOR bs leaves g AND NOT bs.
    state.cf ^= state.bs;
    state.cb = state.cf & state.ai;
    state.cf &= state.ai;
    state.bW = state.ai & ~state.g;
    state.bW = state.aa & ~state.bW;
    state.aK = state.g | state.bs;
    state.bX = state.aK & ~state.ai;
    state.aK |= state.ai;
    state.bk = state.J ^ state.B;
    state.bk = state.af & state.bk;
    state.ce = state.J & ~state.B;
    state.ce = state.t ^ state.ce;
    state.ce = state.af & ~state.ce;
    state.ce = state.t ^ state.ce;
    state.ce |= state.d;
    state.ce = state.bz ^ state.ce;
    state.ce &= ~state.l;
    state.bA |= state.J;
    state.bA = state.ah ^ state.bA;
    state.bA = state.R & ~state.bA;
    state.bA = state.an ^ state.bA;
    // bF absorbs bA and then masks bV, aX, bi and H.
    state.bF ^= state.bA;
    state.bV &= ~state.bF;
    state.bV = state.n ^ state.bV;
    state.N ^= state.bV;
    state.aX &= ~state.bF;
    state.aX = state.ci ^ state.aX;
    // T changes for the second time in this call. Its first XOR, near the top, happened before any
    // of these later values existed.
    state.T ^= state.aX;
    state.aX = state.c & ~state.bF;
    state.bi |= state.bF;
    state.bi = state.cg ^ state.bi;
    // bE absorbs bi. Earlier reads of bE saw the old value.
    state.bE ^= state.bi;
    state.H |= state.bF;
    state.H = state.bU ^ state.H;
    state.H ^= state.R;
    state.bv &= ~state.bF;
    state.ay |= state.J;
    state.ay = state.bd ^ state.ay;
    state.ay &= state.R;
    state.bd = state.J ^ state.t;
    // cd absorbs J XOR t. bU reads cd XOR af before cd is then ORed with af.
    state.cd ^= state.bd;
    state.bU = state.cd ^ state.af;
    state.cd |= state.af;
    state.bi = state.J & ~state.t;
    state.cg = state.bi ^ state.B;
    state.cg ^= state.af;
    state.aP ^= state.bi;
    state.be = state.aP ^ state.be;
    state.be &= ~state.d;
    state.ci = state.bi & ~state.B;
    state.bV = state.bi & ~state.B;
    state.bV ^= state.aT;
    state.ag ^= state.bi;
    state.n = state.af & ~state.ag;
    state.n = state.bV ^ state.n;
    state.be = state.n ^ state.be;
    state.ag &= state.af;
    state.n = state.J & ~state.B;
    state.n = state.aT ^ state.n;
    state.bk ^= state.n;
    state.bk &= ~state.d;
    state.n = state.J & ~state.B;
    state.n = state.af & ~state.n;
    // The final steps leave bA as (B OR J) XOR aT, ORed with af. bV keeps the value before the OR.
    state.bV = state.B | state.J;
    state.bV = state.aT ^ state.bV;
    state.bA = state.bV | state.af;
  }
}
