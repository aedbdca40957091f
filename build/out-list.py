#!/usr/bin/env python3
"""Rewrites the pom's lists of Java files (first commit's and stand-ins) not yet in the build, each with its first error.

Run from the project's root after a build (`mvn -o -B verify`, or at least `mvn compile`) and
`mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt`. It compiles every Java
file under src/main/java and stubs/ with javac against the libraries, the generated R classes and
the Kotlin classes of the last build, drops the files with errors until the rest compile, and writes
the dropped ones into pom.xml. Kotlin files keep the lines they have in the list.
"""
import os, re, shutil, subprocess, tempfile

SRC, STUBS = 'src/main/java', 'stubs'
START = '<!-- First-commit files not yet in the build, each with why. -->'
STUBS_START = '<!-- Stand-ins not yet in the build, each with why. -->'


def sources(root, ext):
    return [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(ext)]


def kotlin_and_library_classes(tmp):
    """The last build's classes that no Java file here compiles: the AARs' and Kotlin's."""
    out = os.path.join(tmp, 'classes')
    for d, _, fs in os.walk('target/classes'):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), 'target/classes')
            top = rel.split('$')[0].removesuffix('.class') + '.java'
            if not any(os.path.exists(os.path.join(r, top)) for r in (SRC, STUBS)):
                os.makedirs(os.path.dirname(os.path.join(out, rel)), exist_ok=True)
                shutil.copy(os.path.join(d, f), os.path.join(out, rel))
    return out


def main():
    tmp = tempfile.mkdtemp()
    classpath = open('target/classpath.txt').read().strip() + ':' + kotlin_and_library_classes(tmp)
    generated = sources('target/built-src', 'R.java')  # aapt's; the hand-written R.java is not copied there
    keep = {f for f in sources(SRC, '.java') if not f.endswith('com/zallatix/backtrackit/R.java')} | set(sources(STUBS, '.java'))
    reasons = {}
    while True:
        with open(os.path.join(tmp, 'args'), 'w') as args:
            args.write('\n'.join(sorted(keep) + generated))
        run = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', os.path.join(tmp, 'out'),
                              '-cp', classpath, '@' + os.path.join(tmp, 'args')], capture_output=True, text=True)
        bad = {}
        for m in re.finditer(r'^((?:src/main/java|stubs)/[^:]+\.java):\d+: error: (.*)\n(.*)\n(?:.*\n)?(?:\s+symbol:\s+(.*)\n)?',
                             run.stderr, re.M):
            message = m.group(2)
            imported = re.match(r'\s*import (static )?([\w.]+);', m.group(3))
            if imported:
                message = 'needs ' + imported.group(2) + (' (missing)' if m.group(4) or 'does not exist' in message else '')
            elif m.group(4):
                message += ': ' + m.group(4)
            bad.setdefault(m.group(1), message)
        if not bad:
            if run.returncode:
                raise SystemExit(run.stderr[-3000:])
            break
        reasons.update(bad)
        keep -= set(bad)
    pom = open('pom.xml').read()
    for root, marker in ((SRC, START), (STUBS, STUBS_START)):
        a = pom.index(marker)
        b = pom.index('</fileset>', a)
        kept_lines = [l for l in pom[a:b].splitlines() if '.kt"/>' in l]
        lines = kept_lines + ['                    <exclude name="%s"/><!-- %s -->' % (
            os.path.relpath(f, root), re.sub(r'-+', '-', reasons[f]).replace('<', '(').replace('>', ')'))
            for f in reasons if f not in keep and f.startswith(root + '/')]
        lines.sort(key=lambda l: re.search(r'name="([^"]*)"', l).group(1))
        pom = pom[:a] + marker + '\n' + ''.join(l + '\n' for l in lines) + '                  ' + pom[b:]
        print(root, len(lines), 'files listed out')
    open('pom.xml', 'w').write(pom)
    shutil.rmtree(tmp)


if __name__ == '__main__':
    main()
