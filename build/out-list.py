#!/usr/bin/env python3
"""Rewrites the pom's lists of Java files (first commit's and stand-ins) not yet in the build, each with its first error.

Run from the project's root after `mvn -o generate-sources` and
`mvn -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/classpath.txt`. Kotlin and Java files
use each other, so it compiles them together as the build does: kotlinc on the Kotlin files with the
Java files still in as sources (dropping the Kotlin files with errors), then javac on the Java files
against the libraries, the AARs' classes, the generated R classes and those Kotlin classes
(dropping the files with errors), and again until nothing more drops. The dropped files, each with
its first error, go into pom.xml.
"""
import glob, os, re, shutil, subprocess, tempfile, zipfile

SRC, STUBS = 'src/main/java', 'stubs'
START = '<!-- First-commit files not yet in the build, each with why. -->'
STUBS_START = '<!-- Stand-ins not yet in the build, each with why. -->'


def sources(root, ext):
    return [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(ext)]


def aar_jars():
    """Each AAR's classes.jar, as build/res.sh unpacks them."""
    return sorted(glob.glob('target/aars/*/classes.jar'))


def kotlinc(tmp, classpath, kotlin, java):
    """Compiles the Kotlin files with the given Java files as sources; the Kotlin files with errors, each with its first."""
    roots = os.path.join(tmp, 'java-roots')
    shutil.rmtree(roots, ignore_errors=True)
    for f in java:
        rel = os.path.relpath(f, SRC if f.startswith(SRC + '/') else STUBS if f.startswith(STUBS + '/') else 'target/built-src')
        os.makedirs(os.path.dirname(os.path.join(roots, rel)), exist_ok=True)
        os.symlink(os.path.abspath(f), os.path.join(roots, rel))
    repo = os.path.expanduser('~/.m2/repository/org/jetbrains/')
    compiler = [repo + p for p in ('kotlin/kotlin-compiler-embeddable/2.2.0/kotlin-compiler-embeddable-2.2.0.jar',
                                   'kotlin/kotlin-stdlib/2.2.0/kotlin-stdlib-2.2.0.jar',
                                   'kotlin/kotlin-script-runtime/2.2.0/kotlin-script-runtime-2.2.0.jar',
                                   'kotlin/kotlin-daemon-embeddable/2.2.0/kotlin-daemon-embeddable-2.2.0.jar',
                                   'intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar', 'annotations/13.0/annotations-13.0.jar',
                                   'kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar')]
    compiler.append(glob.glob(repo + 'kotlin/kotlin-reflect/*/kotlin-reflect-*.jar')[0])
    out = os.path.join(tmp, 'kotlin')
    shutil.rmtree(out, ignore_errors=True)
    run = subprocess.run(['java', '-cp', ':'.join(compiler), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                          '-no-reflect', '-jvm-target', '17', '-nowarn', '-Xnullability-annotations=@android.annotation:warn',
                          '-d', out, '-cp', classpath, '-Xjava-source-roots=' + roots] + sorted(kotlin),
                         capture_output=True, text=True)
    bad = {}
    for m in re.finditer(r'^((?:src/main/java|stubs)/[^:]+\.kt):\d+:\d+: error: (.*)$', run.stdout + run.stderr, re.M):
        bad.setdefault(m.group(1), m.group(2))
    if not bad and run.returncode:
        raise SystemExit(run.stderr[-3000:])
    return bad, out


def main():
    tmp = tempfile.mkdtemp()
    classpath = ':'.join([open('target/classpath.txt').read().strip()] + aar_jars())
    generated = sources('target/built-src', 'R.java')  # aapt's; the hand-written R.java is not copied there
    keep = {f for f in sources(SRC, '.java') if not f.endswith('com/zallatix/backtrackit/R.java')} | set(sources(STUBS, '.java'))
    kotlin = set(sources(SRC, '.kt')) | set(sources(STUBS, '.kt'))
    reasons = {}
    dropped = True
    while dropped:
        while True:
            bad, kotlin_out = kotlinc(tmp, classpath, kotlin, sorted(keep) + generated)
            print(len(kotlin), 'Kotlin files,', len(bad), 'with errors')
            reasons.update(bad)
            kotlin -= set(bad)
            if not bad or not kotlin:
                break
        dropped = False
        java_classpath = classpath + ':' + kotlin_out
        while True:
            with open(os.path.join(tmp, 'args'), 'w') as args:
                args.write('\n'.join(sorted(keep) + generated))
            run = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', os.path.join(tmp, 'out'),
                                  '-cp', java_classpath, '@' + os.path.join(tmp, 'args')], capture_output=True, text=True)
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
            dropped = True
    pom = open('pom.xml').read()
    for root, marker in ((SRC, START), (STUBS, STUBS_START)):
        a = pom.index(marker)
        b = pom.index('</fileset>', a)
        lines = ['                    <exclude name="%s"/><!-- %s -->' % (
            os.path.relpath(f, root), re.sub(r'-+', '-', reasons[f]).replace('<', '(').replace('>', ')'))
            for f in reasons if f not in keep | kotlin and f.startswith(root + '/')]
        lines.sort(key=lambda l: re.search(r'name="([^"]*)"', l).group(1))
        pom = pom[:a] + marker + '\n' + ''.join(l + '\n' for l in lines) + '                  ' + pom[b:]
        print(root, len(lines), 'files listed out')
    open('pom.xml', 'w').write(pom)
    shutil.rmtree(tmp)


if __name__ == '__main__':
    main()
