#!/usr/bin/env python3
"""Recomputes kept-out.txt by compiling: starts from the second copies listed there, runs `mvn -o -q compile`,
adds every source file that has a compile error, and repeats until the build passes. Library internals that
nothing calls are listed in their own group.  usage: update-kept-out.py [PROJECT_DIR]"""
import re, subprocess, sys, os, time
wt = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..'))
os.chdir(wt)
ko = 'kept-out.txt'
HEAD = {0: '# Not built: nothing calls them, and they are written against classes of another version (members that\n# exist nowhere here), so they need more than small mends'}
first = {}
LIB = ('app/channel/', 'app/annotations/', 'builtins/loader/', 'app/io/', 'net/seldevo/', 'collections/linked/',
       'app/ui/swiperefresh/', 'xa/', 'app/glide/', 'app/registry/', 'app/pool/', 'fragment/', 'app/activityresult/',
       'app/events/config/', 'app/analytics/', 'app/logs/', 'app/math/', 'app/tasks/', 'location/RegionDefinedTask',
       'com/vk/', 'app/db/migrations/GmscoreFlagStore', 'startup/AppInitializer',
       'app/work/WorkerResultRunnable', 'com/google/gson/internal/FragmentUtilsLeftovers')
LIBHEAD = ('# Library internals that nothing in the app calls (copies of parts of Kotlin reflection, coroutines, okio, OkHttp,\n'
           '# Glide, AndroidX, the Facebook and VK SDKs): no screen, command or handler, and more than small mends to compile')
def write():
    rest0=[f for f in first if f not in second]
    lib=sorted(f for f in rest0 if f[len('src/main/java/'):].startswith(LIB) and '/app/events/config/Resource' not in f)
    rest=sorted(f for f in rest0 if f not in lib)
    lines = [HEAD[0]] + rest + ['', LIBHEAD] + lib + [''] + ([SECHEAD] + second + [''] if second else [])
    open(ko,'w').write('\n'.join(lines))
SECHEAD = ('# Second copies of a class that the build takes from another file (the copy the program uses is built;\n'
           '# these stay as they are)')
second = []
if os.path.exists(ko):
    grp = None
    for l in open(ko):
        l = l.rstrip('\n')
        if l.startswith('#'):
            grp = 'sec' if l.startswith('# Second copies') else ('x' if not l.startswith('# these') else grp)
        elif l.strip() and grp == 'sec':
            second.append(l.strip())
open(ko,'w').write('\n'.join([SECHEAD] + second + [''] if second else []))
rx = re.compile(r'(?:file://)?' + re.escape(wt) + r'/target/app-src/([^:\s]+\.(?:kt|java))')
for it in range(60):
    t=time.time()
    p=subprocess.run(['mvn','-B','-o','-q','compile'],capture_output=True,text=True)
    log=p.stdout+p.stderr
    bad={'src/main/java/'+m for m in rx.findall(log)}
    bad={b for b in bad if os.path.exists(b)}
    new=bad-set(first)
    for f in new: first[f]=it
    print(f'iter {it}: rc={p.returncode} new={len(new)} total-out={len(first)} {time.time()-t:.0f}s', flush=True)
    if p.returncode==0: break
    if not new:
        print('stuck'); print(log[-3000:]); break
    write()
